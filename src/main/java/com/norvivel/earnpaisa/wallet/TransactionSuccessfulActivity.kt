/*
 * Shows a fixed confirmation layout with no data or actions of its own.
 */
package com.norvivel.earnpaisa.wallet

import android.os.Bundle
import app.base.ui.BaseActivity
import com.norvivel.earnpaisa.R

/**
 * Shown after a transfer request was accepted.
 */
class TransactionSuccessfulActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transaction_successful)
    }
}

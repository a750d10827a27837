/*
 * Reads the balance and the minimum transfer from shared preferences once, in onCreate. Each tap
 * on transfer opens MobileVerificationFragment with a mobile number and the typed amount.
 */
package com.norvivel.earnpaisa.wallet

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import app.base.ui.BaseActivity
import app.otp.dialog.MobileVerificationFragment
import app.prefs.PrefsManager
import com.norvivel.earnpaisa.R

/**
 * Shows the balance and the least transfer the home saved; transfer opens the mobile check with
 * the stored number (when verified) and the typed amount.
 */
class WalletActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallet)
        setupToolbar(findViewById<Toolbar>(R.id.toolbar), R.string.wallet_title, true)

        val prefs = PrefsManager.getInstance().prefs
        findViewById<TextView>(R.id.tv_wallet_balance).text =
            getString(R.string.wallet_balance_is, prefs.getString("KEY_WALLET_BALANCE", ""))
        findViewById<TextView>(R.id.tv_min_transfer).text =
            getString(R.string.wallet_min_transfer_is, prefs.getString("KEY_MIN_TRANSFER_AMOUNT", ""))

        findViewById<Button>(R.id.btn_transfer).setOnClickListener {
            // Only the exact string "true" counts as verified; any other value sends a null
            // number.
            val verified = prefs.getString("KEY_MY_MOBILE_VERIFY_STATUS", "") == "true"
            val mobileNo = if (verified) prefs.getString("KEY_MY_MOBILE_NO", null) else null
            // The amount is passed on as typed and may be empty.
            val amount = findViewById<EditText>(R.id.et_amount).text.toString()
            val dialog = MobileVerificationFragment()
            dialog.arguments = bundleOf("MOBILE_NO" to mobileNo, "AMOUNT" to amount)
            // A new dialog is built on every tap, so each one reads the preferences as they are at
            // that moment.
            dialog.show(supportFragmentManager, "mobile_verification")
        }
    }
}

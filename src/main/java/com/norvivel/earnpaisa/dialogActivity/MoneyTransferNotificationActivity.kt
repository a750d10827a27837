/*
 * Shows a dialog-styled screen after a money transfer, putting the optional MESSAGE extra into its
 * first statement text. It wires the rating bar, the not-now, submit-review and close controls to
 * shared listener objects. The review manager is created before the submit listener is attached,
 * and it is a public field, so code holding this activity can reach it.
 */
package com.norvivel.earnpaisa.dialogActivity

import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRatingBar

import com.norvivel.earnpaisa.R

import app.base.ui.BaseActivity
import app.common.core.dialog.CancelPopupListener
import app.common.core.dialog.NotNowListener
import app.common.core.dialog.RatingBarListener
import app.common.core.dialog.SubmitReviewListener

class MoneyTransferNotificationActivity : BaseActivity() {
    /**
     * Public and nullable; it is set in onCreate and stays null until then.
     */
    var reviewManager: ReviewManager? = null
    private var message: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_money_transfer_notification)

        message = intent.getStringExtra("MESSAGE")
        val rating = findViewById<AppCompatRatingBar>(R.id.ratingBar)
        rating.onRatingBarChangeListener = RatingBarListener.instance

        findViewById<TextView>(R.id.dialog_btn_not_now).setOnClickListener(NotNowListener(this))

        reviewManager = ReviewManagerFactory.create(this)
        findViewById<TextView>(R.id.dialog_btn_submit_review).setOnClickListener(SubmitReviewListener(this))
        findViewById<ImageView>(R.id.cancel_popup).setOnClickListener(CancelPopupListener(this))

        // When the MESSAGE extra is absent, message stays null and the statement keeps whatever
        // text the layout gives it.
        message?.let {
            findViewById<TextView>(R.id.dialog_stmt1).text = it
        }
    }
}

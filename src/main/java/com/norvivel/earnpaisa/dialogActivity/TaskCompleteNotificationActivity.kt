/*
 * Shows a dialog-styled screen after a task is completed, reading message, offer link, share text
 * and banner from intent extras, filling the statement text, and attaching rating, review, close
 * and share listeners. Each share row gets a listener only when the extras it needs are present; a
 * row whose inputs are missing gets no click listener from this code. The formatted share text is
 * also kept in formattedShare, so a permission result with the matching request code can share the
 * banner image with it.
 */
package com.norvivel.earnpaisa.dialogActivity

import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRatingBar

import com.norvivel.earnpaisa.R

import app.base.ui.BaseActivity
import app.common.core.dialog.CancelPopupTaskListener
import app.common.core.dialog.ShareAllListener
import app.common.core.dialog.ShareFacebookListener
import app.common.core.dialog.ShareWhatsAppListener
import app.common.core.dialog.TaskRatingBarListener
import app.common.core.dialog.TaskSubmitReviewListener
import app.otp.dialog.ShareHelper
import app.dialog.FinishActivityAction

class TaskCompleteNotificationActivity : BaseActivity() {

    var reviewManager: ReviewManager? = null
    private var message: String? = null
    private var offerRedirect: String? = null
    private var banner: String? = null
    private var shareText: String? = null
    private var shareMessage: String? = null
    private var formattedShare: String? = null
    /**
     * Compared in onRequestPermissionsResult; only a result carrying 1 triggers the image share.
     */
    private val requestCode = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_task_completion_notification)

        message = intent.getStringExtra("MESSAGE")
        offerRedirect = intent.getStringExtra("OFFER_REDIRECT")
        shareText = intent.getStringExtra("SHARE_TEXT")
        banner = intent.getStringExtra("BANNER")
        val rating = findViewById<AppCompatRatingBar>(R.id.ratingBar)
        rating.onRatingBarChangeListener = TaskRatingBarListener.instance
        reviewManager = ReviewManagerFactory.create(this)
        findViewById<TextView>(R.id.dialog_btn_submit_review).setOnClickListener(TaskSubmitReviewListener(this))
        findViewById<ImageView>(R.id.cancel_popup).setOnClickListener(CancelPopupTaskListener(this))

        message?.let {
            findViewById<TextView>(R.id.dialog_stmt1).text = it
        }

        // The share template is filled with share text first and offer link second. Both must be
        // non-null, otherwise shareMessage stays null and the rows that depend on it get no
        // listener.
        if (shareText != null && offerRedirect != null) {
            shareMessage = String.format(getString(R.string.noti_app_share_text), shareText, offerRedirect)
        }

        // Without an offer link no share row gets a listener and formattedShare stays null.
        if (offerRedirect != null) {
            val shareMessageWhatsApp = if (shareText != null) {
                String.format(getString(R.string.noti_app_share_text), shareText, offerRedirect)
            } else {
                null
            }

            val oldShareMessage = if (shareText != null) {
                String.format(getString(R.string.noti_app_share_text), shareText, offerRedirect)
            } else {
                null
            }

            formattedShare = if (oldShareMessage != null) {
                oldShareMessage
            } else {
                null
            }

            // The first share row needs both the formatted text and the banner. banner is read
            // with !! because a mutable property cannot be smart-cast after the null check.
            if (shareMessageWhatsApp != null && banner != null) {
                findViewById<LinearLayout>(R.id.share_via_whatsapp)
                    .setOnClickListener(ShareWhatsAppListener(this, banner!!, shareMessageWhatsApp))
            }

            // Runs only when both banner and shareMessage are non-null at this point.
            banner?.let { b ->
                shareMessage?.let { text ->
                    findViewById<LinearLayout>(R.id.share_via_fb)
                        .setOnClickListener(ShareFacebookListener(this, b, text))
                }
            }

            // The generic share row needs only the formatted text, not the banner.
            shareMessage?.let { text ->
                findViewById<LinearLayout>(R.id.share_via_all)
                    .setOnClickListener(ShareAllListener(this, text))
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == this.requestCode) {
            // Calling toString on a null banner or formattedShare gives the text "null", so this
            // call runs even when those extras were missing.
            ShareHelper.shareImage(this, banner.toString(), formattedShare.toString(), FinishActivityAction(this))
        }
    }
}

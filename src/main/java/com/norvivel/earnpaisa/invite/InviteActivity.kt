/*
 * Loads the invite details once when the screen opens and wires the result to the views. The
 * progress bar shows on fetchStarted and hides on fetchCompleted. InviteCallback writes the
 * response into the view model's repository, whose invite LiveData calls showInvite with the
 * pair's second part. Missing data becomes an error message; present data fills the texts and
 * banner and enables copying and a three-target share dialog.
 */
package com.norvivel.earnpaisa.invite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import app.base.gone
import app.base.loadBanner
import app.base.visible
import app.base.ui.BaseActivity
import app.invite.InviteCopyClickListener
import app.invite.InviteViewModel
import app.network.ApiClient
import app.otp.dialog.ShareHelper
import app.otp.dialog.ShareLinkClickListener
import app.otp.dialog.ShareTextClickListener
import app.otp.dialog.ShareAppClickListener
import app.quiz.InviteCallback
import com.norvivel.earnpaisa.R
import com.norvivel.earnpaisa.models.InviteDataModel

/**
 * Invite friends: the messages, banner and referral code from /v1/invite_screen_details, with copy
 * and share.
 */
class InviteActivity : BaseActivity() {

    /**
     * Scoped to this activity, so the observers below and InviteCallback work on one repository
     * instance.
     */
    val viewModel: InviteViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invite)
        setupToolbar(findViewById<Toolbar>(R.id.toolbar), R.string.invite_friends, true)

        viewModel.fetchStarted.observe(this) { findViewById<ProgressBar>(R.id.progress_bar).visible() }
        viewModel.fetchCompleted.observe(this) { findViewById<ProgressBar>(R.id.progress_bar).gone() }
        viewModel.error.observe(this) {
            findViewById<TextView>(R.id.tv_error).text = it
            findViewById<TextView>(R.id.tv_error).visible()
        }
        // Only the second part of the emitted pair is used, and a null there counts as a failed
        // load.
        viewModel.inviteRepository.invite.observe(this) { showInvite(it.second) }

        // When offline, checkInternet shows its toast and nothing is fetched, so the progress bar
        // never appears and showInvite is never called.
        if (checkInternet(true)) {
            // Set before the enqueue so the bar is visible while the request is in flight.
            viewModel.fetchStarted.value = true
            ApiClient.createService().inviteScreenDetails.enqueue(InviteCallback(viewModel.inviteRepository))
        }
    }

    private fun showInvite(data: InviteDataModel?) {
        // Completion is marked on both paths, so the bar hides whether or not data arrived.
        viewModel.fetchCompleted.value = true
        if (data == null) {
            viewModel.error.value = getString(R.string.invite_load_failed)
            return
        }
        findViewById<TextView>(R.id.tv_message_one).text = data.message_one
        findViewById<TextView>(R.id.tv_message_two).text = data.message_two
        findViewById<TextView>(R.id.tv_referral_code).text = data.referral_code
        findViewById<ImageView>(R.id.iv_banner).loadBanner(data.banner)
        // The listeners are attached again on every emission and capture the latest data.
        findViewById<View>(R.id.tv_copy).setOnClickListener(InviteCopyClickListener(this, data))
        findViewById<View>(R.id.tv_share).setOnClickListener { showShareDialog(data) }
        findViewById<View>(R.id.ll_content).visible()
    }

    /** The offer detail's share dialog: WhatsApp (the app icon and text), Facebook (the link) or any other app. */
    private fun showShareDialog(data: InviteDataModel) {
        // A null message_two is passed as empty text; the referral code and URL fill the other
        // format slots.
        val message = getString(R.string.invite_share_text, data.message_two.orEmpty(), data.referral_code, data.referral_url)
        val view = LayoutInflater.from(this).inflate(R.layout.layout_share, null)
        // The dialog is created before the listeners so that each listener can be handed it.
        val dialog = AlertDialog.Builder(this).setView(view).setCancelable(true).create()
        view.findViewById<TextView>(R.id.tv_title).setText(R.string.invite_friends)
        view.findViewById<View>(R.id.tv_share_whatsapp).setOnClickListener(ShareAppClickListener(this, message, dialog))
        view.findViewById<View>(R.id.tv_share_fb).setOnClickListener(ShareLinkClickListener(this, data.referral_url, null, dialog))
        view.findViewById<View>(R.id.tv_share_others).setOnClickListener(ShareTextClickListener(this, message, dialog))
        dialog.show()
    }
}

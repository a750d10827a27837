/*
 * Shows the detail of one offer whose id arrives in the OFFER_ID intent extra, and lets the user
 * share or open it. onCreate checks the id, shows the loader and enqueues the detail request. Its
 * OfferDetailCallback writes into the view model's repository, whose live data OfferDetailObserver
 * watches. showShareDialog reads viewModel.offerDetail, so it does nothing until that value is
 * set. Choosing WhatsApp in the share sheet stores a pair in shareData, which the
 * getPermissionPair override returns after storage permissions are requested.
 */
package com.norvivel.earnpaisa.offer

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import app.base.gone
import app.base.openUrl
import app.base.visible
import app.base.ui.BaseActivity
import app.network.ApiClient
import app.offer.ui.OfferDetailInviteListener
import app.offer.ui.OfferDetailObserver
import app.offer.ui.OfferDetailViewModel
import app.otp.dialog.OpenLinkClickListener
import app.otp.dialog.ShareTextClickListener
import app.otp.dialog.WhatsAppShareClickListener
import app.quiz.OfferDetailCallback
import com.norvivel.earnpaisa.R
import com.norvivel.earnpaisa.common.EarnPaisaApplication

class OfferDetailActivity : BaseActivity() {

    val viewModel: OfferDetailViewModel by viewModels()
    /**
     * Stays empty until onCreate reads the extra; a missing extra also ends up as an empty string,
     * so the blank check below catches both cases.
     */
    var offerId = ""
    /**
     * Null until the WhatsApp option is chosen in the share dialog; each later choice overwrites
     * the previous pair.
     */
    var shareData: Pair<String, String>? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offer_detail)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.findViewById<TextView>(R.id.tv_title).visible()
        toolbar.findViewById<ImageView>(R.id.iv_share).visible()
        setupToolbar(toolbar, R.string.task_details, true)
        toolbar.findViewById<ImageView>(R.id.iv_share).setOnClickListener(OfferDetailInviteListener(this))
        offerId = intent.getStringExtra("OFFER_ID").orEmpty()

        // When checkInternet returns false, nothing below runs: no request is sent, no observer is
        // attached and the activity is not finished.
        if (checkInternet(true)) {
            if (offerId.isNullOrBlank()) {
                val message = "Something Went Wrong!"
                if (message.isNotBlank()) {
                    Toast.makeText(EarnPaisaApplication.appContext, message, Toast.LENGTH_SHORT).show()
                }
                finish()
            } else {
                findViewById<RelativeLayout>(R.id.rl_loader).visible()
                // The callback writes the response into viewModel.repository rather than into the
                // view, so the observer registered next is what reacts to the result.
                ApiClient.createService().getOfferDetail(offerId).enqueue(OfferDetailCallback(viewModel.repository))
                // The activity is the lifecycle owner, so OfferDetailObserver stops receiving
                // updates once the activity is destroyed.
                viewModel.repository.offerDetailLiveData.observe(this@OfferDetailActivity, OfferDetailObserver(this))
            }
        }
    }

    override fun getPermissionPair(): Pair<String, String>? {
        return shareData
    }

    fun showShareDialog() {
        // While offerDetail is null, for example before the detail response has arrived, a share
        // click does nothing.
        viewModel.offerDetail?.let {
            // Offer type 1 opens the tracking link directly instead of the share dialog
            if (it.offerType != null && it.offerType == 1) {
                openUrl(this, it.trackingUrl)
            } else {
                val callToAction = it.call_to_action
                val trackingUrl = it.trackingUrl
                val banner = it.banner
                val shareText = it.share_text
                // Saves the pair and asks for storage permissions, so the pair can be read back
                // later through getPermissionPair.
                val whatsAppShareClickListener: (Pair<String, String>) -> Unit = { pair ->
                    shareData = pair
                    requestStoragePermissions(true)
                }

                val view = LayoutInflater.from(this).inflate(R.layout.layout_share, null)
                val dialog = AlertDialog.Builder(this)
                    .setView(view)
                    .setCancelable(true)
                    .create()
                // Must be called before dialog.show(); the transparent background lets the
                // inflated layout draw its own shape.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                view.findViewById<TextView>(R.id.tv_title).text = callToAction
                // A null share_text becomes an empty string, while trackingUrl is passed
                // unchanged.
                val message = String.format(getString(R.string.share_desc), shareText ?: "", trackingUrl)
                // With a null trackingUrl the dialog still shows its title, but none of the three
                // share options has a click listener.
                if (trackingUrl != null) {
                    view.findViewById<AppCompatTextView>(R.id.tv_share_whatsapp)
                        .setOnClickListener(WhatsAppShareClickListener(banner, message, whatsAppShareClickListener, dialog))
                    view.findViewById<AppCompatTextView>(R.id.tv_share_fb)
                        .setOnClickListener(OpenLinkClickListener(this, trackingUrl, dialog))
                    view.findViewById<AppCompatTextView>(R.id.tv_share_others)
                        .setOnClickListener(ShareTextClickListener(this, message, dialog))
                }
                dialog.show()
            }
        }
    }

    companion object {
        const val ZERO = 0
    }
}

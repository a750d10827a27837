/*
 * Shares content to WhatsApp and Facebook. shareImage shows a non-cancelable progress dialog
 * tagged in ProgressDialogHolder and preloads the image with Glide. ImageLoadListener then calls
 * shareToWhatsApp, which closes that dialog and sends the text with or without the saved file.
 * shareLinkOnFacebook builds a link post with a hashtag and opens the Facebook share dialog.
 */
package app.otp.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.norvivel.earnpaisa.R
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog

object ShareHelper {

    /**
     * listener goes to ImageLoadListener, which calls it only after a successful load with storage
     * permissions granted.
     */
    fun shareImage(
        context: Context,
        imageUrl: String,
        shareText: String,
        listener: ((Boolean) -> Unit)?
    ) {
        val message = context.getString(R.string.creating_share_link)
        val tag = "WhatsApp Share"
        // Dismisses whatever progress dialog is still showing
        try {
            // Closing first keeps only one progress dialog on screen; errors from a dialog whose
            // window is gone are ignored.
            ProgressDialogHolder.progressDialog?.dismiss()
            ProgressDialogHolder.progressDialog = null
        } catch (ignore: Exception) {
        }

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView: View = inflater.inflate(R.layout.progress_utility_layout, null)
        val dialogTitleTv: TextView = dialogView.findViewById(R.id.progress_tv)
        dialogTitleTv.text = message

        try {
            val builder: AlertDialog.Builder = AlertDialog.Builder(context)
                .setCancelable(false)
                .setView(dialogView)
            ProgressDialogHolder.progressDialog = builder.show()
            ProgressDialogHolder.currentTag = tag
        } catch (ignore: Exception) {
        }

        // preload() loads without a view target, so the result reaches only the listener; the URL
        // passes through normalizeUrl first.
        Glide.with(context)
            .asBitmap()
            .load(normalizeUrl(imageUrl))
            .listener(ImageLoadListener(context, shareText, listener))
            .preload()
    }

    fun shareLinkOnFacebook(activity: Activity, link: String?, quote: String?) {
        val content = ShareLinkContent.Builder()
            .setContentUrl(Uri.parse(link))
        // A null or empty quote gets the fixed hashtag; otherwise the quote itself becomes the
        // hashtag.
        if (quote == null || quote.isEmpty()) {
            content.setShareHashtag(ShareHashtag.Builder().setHashtag("#ExampleApp").build())
        } else {
            content.setShareHashtag(ShareHashtag.Builder().setHashtag(quote).build())
        }
        ShareDialog.show(activity, content.build())
    }


    fun shareToWhatsApp(context: Context, shareText: String, uri: Uri?) {
        val tag = "WhatsApp Share"
        try {
            // Only a dialog opened under this tag is closed.
            if (ProgressDialogHolder.currentTag == tag) {
                ProgressDialogHolder.progressDialog?.dismiss()
                ProgressDialogHolder.progressDialog = null
            }
        } catch (ignore: Exception) {
        }

        try {
            if (uri != null) {
                val intent = Intent(Intent.ACTION_SEND)
                intent.setType("*/*")
                intent.setPackage("com.whatsapp")
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://$uri"))
                intent.putExtra(Intent.EXTRA_TEXT, shareText)
                context.startActivity(intent)
            } else {
                val intent = Intent(Intent.ACTION_SEND)
                intent.setType("text/plain")
                intent.setPackage("com.whatsapp")
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.putExtra(Intent.EXTRA_TEXT, shareText)
                context.startActivity(intent)
            }
        } catch (ignore: Exception) {
            // If starting the WhatsApp intent throws, for example ActivityNotFoundException when
            // the app isn't installed, the text alone is offered through a system chooser.
            // FLAG_ACTIVITY_NEW_TASK lets it start from a non-activity context.
            val intent = Intent(Intent.ACTION_SEND)
            intent.setType("text/plain")
            intent.putExtra(Intent.EXTRA_TEXT, shareText)
            val chooser = Intent.createChooser(intent, "Share via")
            chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(chooser)
        }
    }
}

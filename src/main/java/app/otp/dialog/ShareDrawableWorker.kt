/*
 * Shares a bundled drawable to WhatsApp from a coroutine. It replaces any showing progress dialog
 * with its own tagged one in ProgressDialogHolder and decodes the drawable on the IO dispatcher.
 * It then saves the bitmap through BitmapSaver, passes the path to ShareHelper.shareToWhatsApp and
 * frees the bitmap. The dialog steps run on the caller's dispatcher, so invoke is meant to be
 * called from the main thread.
 */
package app.otp.dialog

import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.norvivel.earnpaisa.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class ShareDrawableWorker(
    private val context: Context,
    private val shareText: String,
    private val drawableId: Int
) {
    suspend operator fun invoke() = coroutineScope {
        val message = context.getString(R.string.creating_share_link)
        val tag = "WhatsApp Share"

        // Dismisses whatever progress dialog is still showing
        try {
            // Errors from a dialog whose window is already gone are ignored so the share can go
            // on.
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
            // The tag lets later steps close only the dialog this worker opened.
            ProgressDialogHolder.currentTag = tag
        } catch (ignore: Exception) {
        }

        // The decode runs off the caller's thread, and await suspends until the bitmap is ready.
        val bitmap: Bitmap = async(Dispatchers.IO) {
            BitmapFactory.decodeResource(context.resources, drawableId)
        }.await()

        val outputPath = BitmapSaver.saveBitmap(context, bitmap)
        ShareHelper.shareToWhatsApp(context, shareText, outputPath)

        // The bitmap is released once it is saved and must not be touched after this.
        bitmap.recycle()

        try {
            // shareToWhatsApp already closes and clears a dialog with this tag, so this step
            // normally finds null and does nothing.
            if (ProgressDialogHolder.currentTag == tag) {
                ProgressDialogHolder.progressDialog?.dismiss()
                ProgressDialogHolder.progressDialog = null
            }
        } catch (ignore: Exception) {
        }
    }
}

/*
 * Turns the result of a Glide bitmap load into a WhatsApp share. A failed load shares the text
 * alone. A loaded bitmap is saved through BitmapSaver and shared with the text, but only when both
 * storage permissions are granted. It also closes the progress dialog that ShareHelper.shareImage
 * opened under the same tag.
 */
package app.otp.dialog

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageLoadListener(
    private val context: Context,
    private val shareText: String,
    private val listener: ((Boolean) -> Unit)?,
) : RequestListener<Bitmap> {
    override fun onLoadFailed(
        glideException: GlideException?, model: Any?,
        target: Target<Bitmap>?, isFirstResource: Boolean,
    ): Boolean {
        // The share falls back to text only, and returning true tells Glide the failure is
        // handled.
        ShareHelper.shareToWhatsApp(context, shareText, null)
        return true
    }

    override fun onResourceReady(
        resource: Bitmap?, model: Any?,
        target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean,
    ): Boolean {
        val tag = "WhatsApp Share"
        try {
            // Only a dialog opened under this tag is closed, so a dialog shown for something else
            // stays up.
            if (ProgressDialogHolder.currentTag == tag) {
                ProgressDialogHolder.progressDialog?.dismiss()
                ProgressDialogHolder.progressDialog = null
            }
        } catch (ignore: Exception) {
        }

        // If either permission is missing, only the text is shared, false is returned and the
        // listener is not called; a null bitmap skips the share but still reports true.
        val isPermissionAllowed =
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ).all { permission ->
                context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
            }
        if (!isPermissionAllowed) {
            ShareHelper.shareToWhatsApp(context, shareText, null)
        } else {
            if (resource != null) {
                val outputPath = BitmapSaver.saveBitmap(context, resource)
                ShareHelper.shareToWhatsApp(context, shareText, outputPath)
            }
            listener?.invoke(true)
            return true
        }
        return false
    }
}

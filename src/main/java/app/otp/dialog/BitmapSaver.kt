/*
 * Writes a bitmap as a PNG into the app's files directory for sharing.
 */
package app.otp.dialog

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import java.io.FileOutputStream

object BitmapSaver {
    /** Writes the bitmap as a PNG for sharing and returns the file's path as a Uri. */
    @JvmStatic
    fun saveBitmap(context: Context, bitmap: Bitmap): Uri {
        // getExternalFilesDir returns null when shared storage is unavailable, and internal files
        // then take its place.
        val dir = context.getExternalFilesDir(null) ?: context.filesDir
        // The name is fixed, so each save overwrites the last image.
        val file = File(dir, "share_image.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.parse(file.absolutePath)
    }
}

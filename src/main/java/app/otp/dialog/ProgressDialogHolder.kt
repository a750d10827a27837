package app.otp.dialog

import android.app.AlertDialog

/**
 * Global holder for the progress dialog to sync with ShareHelper and ShareDrawableWorker.
 */
object ProgressDialogHolder {
    public var progressDialog: AlertDialog? = null
    /**
     * Tag of whoever showed the current dialog; dismissals check it first.
     */
    public var currentTag: String = ""
}

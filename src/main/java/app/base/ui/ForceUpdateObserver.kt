/*
 * Reacts to the server's update-check answer. It stores two URL rewrite values in top-level
 * variables, shows a non-cancelable single-button update dialog when an update is forced, and logs
 * the user out when asked. The two flags are checked independently, so one answer can trigger both
 * actions.
 */
package app.base.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.base.ViewUtils
import app.otp.dialog.BackKeyIgnoreListener
import app.otp.dialog.ContextActionClickListener
import app.otp.dialog.SessionManager
import app.otp.dialog.urlReplaceTo
import app.otp.dialog.urlReplaceFrom
import com.norvivel.earnpaisa.R
import com.norvivel.earnpaisa.models.ForceUpdateModel

class ForceUpdateObserver(private val activity: BaseActivity) : Observer<ForceUpdateModel> {

    override fun onChanged(t: ForceUpdateModel) {
        // Concatenating with an empty string turns each field into text, so a null field is stored
        // as the text null.
        urlReplaceFrom = "" + t.awsBucket
        urlReplaceTo = "" + t.fileEndpoint
        if (t.force_update == true) {
            val pop_up_title = activity.getString(R.string.update_title)
            val dailogbox_text = activity.getString(R.string.update_msg)
            val btn_text = activity.getString(R.string.btn_update)

            // Non-cancelable update prompt built from the alert_popup layout
            val view = LayoutInflater.from(activity).inflate(R.layout.alert_popup, null)
            // Not cancelable, with key events routed to BackKeyIgnoreListener.
            val dialog = AlertDialog.Builder(activity)
                .setView(view)
                .setCancelable(false)
                .setOnKeyListener(BackKeyIgnoreListener.INSTANCE)
                .create()
            // Both are set before show; the transparent background lets only the alert_popup
            // layout's own background show.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val titleView = view.findViewById<View>(R.id.popup_title) as TextView
            val messageView = view.findViewById<View>(R.id.popup_txt) as TextView
            pop_up_title?.let { titleView.text = it } ?: run { titleView.text = activity.getString(R.string.alert) }
            dailogbox_text?.let {
                messageView.text = it
                ViewUtils.visible(messageView)
            } ?: run { ViewUtils.invisible(messageView) }

            val yesButton = view.findViewById<View>(R.id.dialogButtonYes) as TextView
            btn_text?.let {
                yesButton.text = it
                ViewUtils.visible(yesButton)
            } ?: run { ViewUtils.gone(yesButton) }

            // The no button is hidden. This leaves the yes button, handled by
            // ContextActionClickListener with this activity, as the only action.
            val noButton = view.findViewById<View>(R.id.dialogButtonNo) as TextView
            ViewUtils.gone(noButton)
            yesButton.setOnClickListener(ContextActionClickListener(activity))
            dialog.show()
        }
        // Runs whether or not the update dialog was shown.
        if (t.doLogout == true) {
            SessionManager.logout(activity)
        }
    }
}

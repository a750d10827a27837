/*
 * Builds and shows a confirm dialog from the alert_popup layout: it sets the title and message,
 * labels and wires the two buttons, then shows the dialog.
 */
package app.otp.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.norvivel.earnpaisa.R

/** The app's one confirm dialog, on the alert_popup layout. Yes calls back with true. */
object DialogUtils {
    @JvmStatic
    fun showConfirm(
        context: Context,
        title: String,
        message: String,
        yesText: String,
        noText: String,
        cancelable: Boolean,
        callback: (Boolean) -> Unit
    ) {
        val view = LayoutInflater.from(context).inflate(R.layout.alert_popup, null)
        // cancelable decides whether back presses and outside touches may dismiss the dialog.
        val dialog = AlertDialog.Builder(context).setView(view).setCancelable(cancelable).create()
        // A transparent window background makes the layout's own background the only visible
        // frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        view.findViewById<TextView>(R.id.popup_title).text = title
        view.findViewById<TextView>(R.id.popup_txt).text = message
        val yes = view.findViewById<TextView>(R.id.dialogButtonYes)
        yes.text = yesText
        yes.setOnClickListener(ProceedCancelClickListener(callback, dialog))
        val no = view.findViewById<TextView>(R.id.dialogButtonNo)
        no.text = noText
        // The no button's listener gets only the dialog, never the callback.
        no.setOnClickListener(DismissDialogClickListener(dialog))
        dialog.show()
    }

    fun showConfirm(context: Context, title: String, message: String, cancelable: Boolean, callback: (Boolean) -> Unit) =
        showConfirm(context, title, message, context.getString(R.string.ok), context.getString(R.string.cancel), cancelable, callback)
}

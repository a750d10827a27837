/*
 * Reacts to the SMS offer status result by showing either a congratulations dialog with the
 * returned message or a short error toast. When a message is present, the fragment inflates
 * alert_popup into a title-less AlertDialog with a transparent background. It fills in the title,
 * message and OK button, hides the second button and hands the OK button to a dismiss listener.
 * The toast uses the application context rather than the fragment's.
 */
package app.offer.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.base.hide
import app.base.show
import app.otp.dialog.DismissDialogClickListener2
import com.norvivel.earnpaisa.R
import com.norvivel.earnpaisa.common.EarnPaisaApplication
import com.norvivel.earnpaisa.models.StatusMessageModel
import com.norvivel.earnpaisa.offer.OfferWallFragment

internal class OfferWallPopupObserver(private val offerWallFragment: OfferWallFragment) : Observer<StatusMessageModel?> {
    override fun onChanged(statusMessageModel: StatusMessageModel?) {
        // Set only inside the message branch, so a null model and a model with a null message both
        // fall through to the toast.
        var isMessageDisplayed = false

        statusMessageModel?.message?.let { message ->
            offerWallFragment.run {

                val context = requireContext()
                val title = getString(R.string.congratulations)
                val yesBtn = getString(R.string.ok)
                val factory = LayoutInflater.from(context)
                val alertDialogView: View = factory.inflate(R.layout.alert_popup, null)
                val alertDialog = AlertDialog.Builder(context)
                    .setView(alertDialogView)
                    .setCancelable(true)
                    .create()
                // Window features have to be requested before the dialog is shown; with a
                // transparent window background, only the inflated layout draws.
                alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    
                (alertDialogView.findViewById<View>(R.id.popup_title) as TextView).run {
                    if (title != null) {
                        text = title
                    } else {
                        text = context.getString(R.string.alert)
                    }
                }
                (alertDialogView.findViewById<View>(R.id.popup_txt) as TextView).run {
                    text = message
                    isMessageDisplayed = true
                    show()
                }
                (alertDialogView.findViewById<View>(R.id.dialogButtonYes) as TextView).run {
                    if (yesBtn != null) {
                        text = yesBtn
                        show()
                    } else {
                        hide()
                    }
                }
                (alertDialogView.findViewById<View>(R.id.dialogButtonNo) as TextView).run {
                    hide()
                }
                // Only the OK button gets a listener; setCancelable(true) also lets the back key
                // close the dialog.
                alertDialogView.findViewById<View>(R.id.dialogButtonYes).setOnClickListener(
                    DismissDialogClickListener2(alertDialog)
                )
                alertDialog.show()

            }
        }

        if (!isMessageDisplayed) {
            val errorMessage = offerWallFragment.getString(R.string.something_went_wrong)
            // A blank error string suppresses the toast, so nothing at all is shown in that case.
            if (errorMessage.isNullOrBlank().not()) {
                Toast.makeText(EarnPaisaApplication.appContext, errorMessage, Toast.LENGTH_SHORT).show()
            }
        }

    }
}

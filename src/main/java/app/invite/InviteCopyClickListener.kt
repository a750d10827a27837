/*
 * Copies the invite data's referral code to the system clipboard as plain text labelled Invitation
 * Code, then shows a short toast with the invite_code_copied string through the application
 * context, skipping the toast when that string is blank.
 */
package app.invite

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import com.norvivel.earnpaisa.R
import com.norvivel.earnpaisa.common.EarnPaisaApplication
import com.norvivel.earnpaisa.invite.InviteActivity
import com.norvivel.earnpaisa.models.InviteDataModel

class InviteCopyClickListener(
    private val activity: InviteActivity,
    private val inviteData: InviteDataModel
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip =
            ClipData.newPlainText("Invitation Code", inviteData.referral_code)
        clipboard.setPrimaryClip(clip)

        // getString does not return null, so only a blank resource suppresses the toast.
        activity.getString(R.string.invite_code_copied)
            .takeIf { !it.isNullOrBlank() }
            ?.let {
                Toast.makeText(EarnPaisaApplication.appContext, it, Toast.LENGTH_SHORT).show()
            }
    }
}

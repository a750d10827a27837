/*
 * Opens InviteActivity on tap only when the stored KEY_INVITE_URL preference is non-blank;
 * otherwise the click does nothing.
 */
package app.invite

import android.app.Activity
import android.content.Intent
import android.view.View
import com.norvivel.earnpaisa.invite.InviteActivity
import app.prefs.PrefsManager

class InviteOpenClickListener(private val itemView: View) : View.OnClickListener {
    override fun onClick(v: View?) {
        val inviteUrl: String? = PrefsManager.getInstance().prefs.getString(
            "KEY_INVITE_URL",
            ""
        )
        if (!inviteUrl.isNullOrBlank()) {
            // Requires the item view's context to be an Activity; any other context makes this
            // cast throw.
            val activity = itemView.context as Activity

            activity.startActivity(Intent(activity, InviteActivity::class.java))
        }
    }
}

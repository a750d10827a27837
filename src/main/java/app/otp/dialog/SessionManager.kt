/*
 * Logout flow: wipes the prefs file and restarts at the login screen.
 */
package app.otp.dialog

import android.app.Activity
import android.content.Intent
import app.prefs.PrefsManager
import com.norvivel.earnpaisa.login.LoginActivity

object SessionManager {
    /** Clears the stored session and user values and returns to the login screen. */
    @JvmStatic
    fun logout(activity: Activity) {
        // clear removes every key in the file, and apply writes the change in the background.
        PrefsManager.getInstance().prefs.edit().clear().apply()
        val intent = Intent(activity, LoginActivity::class.java)
        // NEW_TASK together with CLEAR_TASK drops the existing back stack, so back cannot return
        // to a logged-in screen.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
        activity.finish()
    }
}

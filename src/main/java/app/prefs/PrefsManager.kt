/*
 * Wraps the private earnpaisa_prefs SharedPreferences file.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import com.norvivel.earnpaisa.common.EarnPaisaApplication

/**
 * The app's one store of settings: session, user and home values.
 */
class PrefsManager private constructor(context: Context) {

    @JvmField
    val prefs: SharedPreferences = context.getSharedPreferences("earnpaisa_prefs", Context.MODE_PRIVATE)

    /**
     * Returns an empty string when no KEY_MY_UID is stored.
     */
    val userId: String?
        get() = prefs.getString("KEY_MY_UID", "")

    companion object {
        @JvmStatic
        fun getInstance(): PrefsManager = PrefsManager(EarnPaisaApplication.appContext)
    }
}

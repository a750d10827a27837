/*
 * Fragment base offering the same connectivity check as BaseActivity: a NetworkChecker built
 * lazily on the fragment's activity and reused, plus an optional toast when offline.
 */
package app.base.ui

import android.widget.Toast
import androidx.fragment.app.Fragment
import app.otp.dialog.NetworkChecker
import com.norvivel.earnpaisa.R
import com.norvivel.earnpaisa.common.EarnPaisaApplication

abstract class BaseFragment : Fragment() {

    private var netChecker: NetworkChecker? = null

    fun checkInternet(showToast: Boolean): Boolean {
        if (netChecker == null) {
            // requireActivity throws if the fragment is not attached, so call this only while
            // attached.
            netChecker = NetworkChecker(requireActivity())
        }
        val connected = netChecker?.isConnected ?: false
        if (showToast && !connected) {
            val internet = getString(R.string.internet)
            if (!internet.isNullOrBlank()) {
                Toast.makeText(EarnPaisaApplication.appContext, internet, Toast.LENGTH_SHORT).show()
            }
        }
        return connected
    }
}

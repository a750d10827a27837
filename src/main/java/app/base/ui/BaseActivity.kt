/*
 * Base for the app's activities: it styles a toolbar whose home button goes back, checks
 * connectivity with an optional toast, runs a storage-permission flow that ends in a share through
 * ShareHelper, and asks the server on every start whether an update is forced. Subclasses supply
 * the share content through getPermissionPair. onRequestPermissionsResult re-enters
 * requestStoragePermissions, and the update answer reaches ForceUpdateObserver through a LiveData
 * bound to this activity's lifecycle.
 */
package app.base.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import app.network.ApiClient
import app.otp.dialog.NetworkChecker
import app.otp.dialog.ShareHelper
import app.prefs.PrefsManager
import app.quiz.ForceUpdateCallback
import app.quiz.SingletonHolder
import com.norvivel.earnpaisa.R
import com.norvivel.earnpaisa.common.EarnPaisaApplication
import com.norvivel.earnpaisa.landing.LandingActivity
import com.norvivel.earnpaisa.models.ForceUpdateModel

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Matched in onRequestPermissionsResult so that only this storage request re-enters the flow.
     */
    private val permissionRequestCode = 1
    private var netChecker: NetworkChecker? = null

    companion object {
        // Title resource id meaning "no title"
        const val NONE = 0
    }

    /**
     * Share content: first goes only to the image share, and second goes to both shares; null
     * means nothing is shared.
     */
    open fun getPermissionPair(): Pair<String, String>? = null

    /**
     * The toolbar must contain a TextView with id tv_title, because the title is written there.
     * Returns null when no support action bar results, which leaves the back arrow unset.
     */
    fun setupToolbar(toolbar: Toolbar, titleRes: Int, backEnabled: Boolean): ActionBar? {
        val title = toolbar.findViewById<TextView>(R.id.tv_title)
        title.text = if (titleRes == NONE) null else getString(titleRes)
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white))
        toolbar.setNavigationOnClickListener(NavigationClickListener(this))
        delegate.setSupportActionBar(toolbar)

        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_24)
            actionBar.setDisplayHomeAsUpEnabled(backEnabled)
        }

        return actionBar
    }

    fun checkInternet(showToast: Boolean): Boolean {
        if (netChecker == null) {
            netChecker = NetworkChecker(this)
        }
        val connected = netChecker?.isConnected == true
        // The toast uses the application context and is skipped for a blank message; the result is
        // returned either way.
        if (showToast && !connected) {
            val internet = getString(R.string.internet)
            if (!internet.isNullOrBlank()) {
                Toast.makeText(EarnPaisaApplication.appContext, internet, Toast.LENGTH_SHORT).show()
            }
        }
        return connected
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Back navigation applies in every subclass except LandingActivity; super is still called
        // and its result returned.
        if (this !is LandingActivity && item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Callers pass true to start. False, after a denied request, falls back to a share that
     * carries only the pair's second value. With true, missing permissions are requested (API 23
     * and up), and otherwise the image share runs.
     */
    fun requestStoragePermissions(granted: Boolean) {
        if (!granted) {
            getPermissionPair()?.let { ShareHelper.shareToWhatsApp(this, it.second, null) }
            return
        }

        val permissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        val currentGranted = permissions.all { checkCallingOrSelfPermission(it) == PackageManager.PERMISSION_GRANTED }

        if (!currentGranted) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(permissions, permissionRequestCode)
            }
        } else {
            getPermissionPair()?.let { ShareHelper.shareImage(this, it.first, it.second, null) }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            // An empty result array counts as denied.
            val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            requestStoragePermissions(granted)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start while SingletonHolder.instance is set, with a fresh LiveData and
        // observer each time; a missing gaid preference is sent as an empty string.
        if (SingletonHolder.instance != null) {
            val userFilterDetails = MutableLiveData<ForceUpdateModel>()
            val gaid = PrefsManager.getInstance().prefs.getString("gaid", "")
            val call = ApiClient.createService().checkForceUpdate(gaid)
            call.enqueue(ForceUpdateCallback(userFilterDetails))
            userFilterDetails.observe(this, ForceUpdateObserver(this))
        }
    }
}

/*
 * Wraps a ConnectivityManager taken from the application context.
 */
package app.otp.dialog

import android.content.Context
import android.net.ConnectivityManager

/** Tells whether the device has a connected network right now. */
class NetworkChecker(context: Context) {
    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Recomputed on every read; no active network, or one not yet connected, gives false.
     */
    @Suppress("DEPRECATION")
    val isConnected: Boolean
        get() = connectivityManager.activeNetworkInfo?.isConnected == true
}

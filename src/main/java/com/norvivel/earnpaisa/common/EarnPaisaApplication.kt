/*
 * Runs once per process: it stores the application context statically and starts the Facebook SDK.
 */
package com.norvivel.earnpaisa.common

import android.app.Application
import android.content.Context
import com.facebook.FacebookSdk

class EarnPaisaApplication : Application() {

    companion object {
        /**
         * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
         */
        lateinit var appContext: Context
    }

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        // Reads the manifest's Facebook app id; LoginManager and the share dialogs need it.
        FacebookSdk.sdkInitialize(applicationContext)
    }
}

package com.norvivel.earnpaisa.common

import android.app.Application
import android.content.Context

class EarnPaisaApplication : Application() {

    companion object {
        lateinit var appContext: Context
    }

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
    }
}

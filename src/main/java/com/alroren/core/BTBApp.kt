/*
 * onCreate sets up shared state in a fixed order: BPrefs and SharePreferencesUtils first, then
 * BLibInitializer, after which its context and mode checks answer from this app. The abstract
 * getters let each concrete app supply its own resources, token and mode flags.
 * getWorkManagerConfiguration builds a default configuration anew on each call.
 */
package com.alroren.core

import android.app.Application
import androidx.work.Configuration
import com.alroren.core.utils.BPrefs
import com.alroren.entertainment.fartsounds.utils.SharePreferencesUtils

/**
 * Base of the app's Application: sets up once what the whole app reads. WorkManager initialises
 * itself on first use from [getWorkManagerConfiguration].
 */
abstract class BTBApp : Application(), Configuration.Provider {

    abstract fun getPrivacyTitleRes(): Int
    abstract fun getPrivacyBodyRes(): Int
    abstract fun getRateTitleRes(): Int
    abstract fun getShareTitleRes(): Int
    abstract fun getMoreAppsRes(): Int
    abstract fun getAdjustAppToken(): String
    abstract fun isDebugMode(): Boolean
    abstract fun isTestMode(): Boolean

    override fun onCreate() {
        super.onCreate()
        BPrefs.init(this)
        SharePreferencesUtils.init(this)
        BLibInitializer.init(this)
    }

    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()
}

/*
 * Each typed getter looks the key up twice: once as text through hasValue, then through the typed
 * getter, fetching the singleton anew each time. getString folds both steps into one ifEmpty.
 * getInt narrows the stored long with toInt, so a value beyond the Int range wraps; for example
 * 4294967297 becomes 1.
 */
package com.alroren.core.utils

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Typed reads of Firebase Remote Config: a key with neither a remote nor a default value (its
 * text is empty) gives the caller's default.
 */
object RemoteConfigHelper {

    fun getBoolean(key: String, default: Boolean): Boolean = if (hasValue(key)) config().getBoolean(key) else default

    fun getInt(key: String, default: Int): Int = if (hasValue(key)) config().getLong(key).toInt() else default

    fun getLong(key: String, default: Long): Long = if (hasValue(key)) config().getLong(key) else default

    fun getString(key: String, default: String): String = config().getString(key).ifEmpty { default }

    /**
     * When on, SmartInterstitialAd shows without waiting for its intervals.
     */
    fun isAdIntervalIgnored(): Boolean = getBoolean("ignore_ad_interval", false)

    private fun hasValue(key: String): Boolean = config().getString(key).isNotEmpty()

    private fun config(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
}

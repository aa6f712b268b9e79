/*
 * Adds analytics helpers on FirebaseHelper's companion, each logging one fixed event name; the
 * JvmName lets Java call them as static FirebaseHelperExtKt methods.
 */
@file:JvmName("FirebaseHelperExtKt")

package com.alroren.entertainment.fartsounds.ext

import com.alroren.core.utils.FirebaseHelper

/**
 * Logs screen related events
 */
fun FirebaseHelper.Companion.logScreenHome() {
    logEvent("screen_home")
}

/**
 * Logs ad related events
 */
fun FirebaseHelper.Companion.logNativeAdImpression() {
    logEvent("native_ad_impr")
}

fun FirebaseHelper.Companion.logNativeAdClicked() {
    logEvent("native_ad_clicked")
}

fun FirebaseHelper.Companion.logNativeAdFailed() {
    logEvent("native_ad_failed")
}

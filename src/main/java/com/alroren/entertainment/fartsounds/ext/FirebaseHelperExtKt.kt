@file:JvmName("FirebaseHelperExtKt")

package com.alroren.entertainment.fartsounds.ext

import com.alroren.core.utils.FirebaseHelper

/**
 * Logs screen related events
 */
fun FirebaseHelper.Companion.logScreenHome() {
    b("screen_home")
}

/**
 * Logs ad related events
 */
fun FirebaseHelper.Companion.logNativeAdImpression() {
    b("native_ad_impr")
}

/**
 * Takes no arguments, so every click is logged under the same fixed name.
 */
fun FirebaseHelper.Companion.logNativeAdClicked() {
    b("native_ad_clicked")
}

fun FirebaseHelper.Companion.logNativeAdFailed() {
    b("native_ad_failed")
}

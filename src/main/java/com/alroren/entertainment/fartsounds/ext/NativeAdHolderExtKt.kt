@file:JvmName("NativeAdHolderExtKt")

package com.alroren.entertainment.fartsounds.ext

import android.content.Context
import com.dallavan.core.BUtils
import com.alroren.core.bads.NativeAdHolder
import com.google.android.gms.ads.nativead.NativeAdView

fun NativeAdHolder.Companion.populateNativeAd(
    context: Context?,
    adView: NativeAdView,
    isPremium: Boolean,
    hasMedia: Boolean = false,
) {
    // Premium returns early. A null context, or a null result from getNativeAd, leaves adView untouched.
    if (isPremium) return
    context?.let { getNativeAd(it) }?.also { ad ->
        BUtils.populateNativeAdView(ad, adView, hasMedia, true)
    }
}

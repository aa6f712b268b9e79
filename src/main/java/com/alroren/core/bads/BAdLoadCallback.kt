package com.alroren.core.bads

/**
 * T is the library's wrapper and V is the SDK ad object. Both callbacks default to no-ops.
 */
interface BAdLoadCallback<T, V> {
    fun onAdLoaded(bInterstitialAd: T, adManagerInterstitialAd: V) {}

    fun onAdFailed() {}
}

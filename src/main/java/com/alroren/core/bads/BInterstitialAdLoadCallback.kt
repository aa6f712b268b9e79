/*
 * Interstitial form of the load callback; both overrides keep empty bodies, so implementers pick
 * hooks.
 */
package com.alroren.core.bads

import com.google.android.gms.ads.interstitial.InterstitialAd

interface BInterstitialAdLoadCallback : BAdLoadCallback<BInterstitialAd, InterstitialAd> {
    override fun onAdLoaded(wrapper: BInterstitialAd, ad: InterstitialAd) {}
    override fun onAdFailed() {}
}

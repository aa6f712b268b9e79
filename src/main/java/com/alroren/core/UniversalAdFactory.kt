/*
 * Forwards each ad call to SmartInterstitialAd or AdmobBannerAds and keeps no state of its own.
 * instance returns the object itself, so callers that hold it and callers that use the object
 * directly reach the same code. Loads report through the given callbacks, and the Boolean results
 * from SmartInterstitialAd pass through unchanged.
 */
package com.alroren.core

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import com.alroren.core.bads.AdmobBannerAds
import com.alroren.core.bads.SmartInterstitialAd
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * The app's one entry to ads: interstitials through SmartInterstitialAd, banners through
 * AdmobBannerAds. Any full-screen ad that closes restarts the interstitial intervals.
 */
object UniversalAdFactory {

    val instance: UniversalAdFactory
        get() = this

    fun loadInterstitial(
        context: Context?,
        adUnitId: String?,
        onAdLoaded: (InterstitialAd) -> Unit,
        onAdFailedToLoad: () -> Unit
    ): Boolean = SmartInterstitialAd.loadInterstitialAd(context, adUnitId, onAdLoaded, onAdFailedToLoad)

    /**
     * Shows the preloaded interstitial once the base interval has passed; a premium user never
     * sees it. The listener hears onAdClosed when nothing shows.
     */
    fun showInterstitialAd(activity: Activity?, adListener: AdListener? = null, isPremium: Boolean = false): Boolean =
        SmartInterstitialAd.showIfDue(activity, adListener, isPremium)

    /**
     * As [showInterstitialAd], held back by the long interval instead.
     */
    fun showAd(activity: Activity?, adListener: AdListener? = null, isPremium: Boolean = false): Boolean =
        SmartInterstitialAd.showAd(activity, adListener, isPremium)

    /**
     * A null activity skips the banner and returns null without touching the container; isPremium
     * is passed on as isAppPurchased.
     */
    fun loadBannerAd(activity: Activity?, container: FrameLayout, isPremium: Boolean): AdmobBannerAds? =
        activity?.let { AdmobBannerAds.showBannerAds(it, container, isAppPurchased = isPremium) }

    fun onFullScreenAdClosed() {
        SmartInterstitialAd.markShown()
    }

    /**
     * Same effect as onFullScreenAdClosed under a different name, as is setAppAdShownTime below.
     */
    fun onRewardedClosed() = onFullScreenAdClosed()

    fun setAppAdShownTime() = onFullScreenAdClosed()
}

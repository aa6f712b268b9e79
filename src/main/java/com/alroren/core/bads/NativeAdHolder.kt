/*
 * Keeps a process-wide pool of preloaded native ads and also offers direct loads that skip the
 * pool. preload, preloadActivity and automatic refills call loadAds, which requests an ad for an
 * Activity; addLoadedAd stores each delivered ad with its load time. getNativeAd and
 * getNativeAdForActivity go through pollNativeAd, which removes a random pooled ad and schedules a
 * refill when the pool empties or the ad is stale. loadNativeAd and loadNativeAdSimple hand ads
 * only to their caller, and loadNativeAdSimple falls back to a pooled ad when its own request
 * fails. Every ad handed out carries a paid-event listener that reports revenue to AdjustHelper.
 */
package com.alroren.core.bads

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.alroren.core.BLibInitializer
import com.alroren.core.utils.AdjustHelper
import com.alroren.core.utils.CoroutineTaskManager
import com.alroren.core.utils.FirebaseHelper
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import kotlin.random.Random

class NativeAdHolder {

    companion object {
        /**
         * loadAds uses the multi-ad request only when asked for more ads than this count.
         */
        private const val DEFAULT_LOAD_COUNT = 1
        /**
         * A pooled ad older than this gets a replacement load when it is picked: 600_000 ms is
         * 10 minutes.
         */
        private const val AD_EXPIRY_MS = 600_000 // 10 mins

        /**
         * Returns the single Holder instance, so every static helper here works on one shared
         * pool.
         */
        @JvmStatic
        fun getInstance() = Holder.holder

        /**
         * Both getters return null when the pool is empty and schedule a refill. A refill started
         * from a non-Activity context loads nothing, because loadAds returns early for it.
         */
        @JvmStatic
        fun getNativeAd(context: Context): NativeAd? = getInstance().pollNativeAd(context)

        @JvmStatic
        fun getNativeAdForActivity(context: Activity): NativeAd? = getInstance().pollNativeAd(context)

        @JvmStatic
        fun loadNativeAd(
            activity: Activity?,
            adUnitId: String,
            onAdLoaded: (NativeAd) -> Unit,
            onAdFailedToLoad: () -> Unit,
            adOptions: NativeAdOptions = NativeAdOptions.Builder().build(),
            handleErrorTimeout: Boolean = false
        ) {
            // With a null activity nothing is requested and no callback runs.
            activity?.let {
                // A failed load always reaches onAdFailedToLoad. Timeouts and other errors reach
                // it only when handleErrorTimeout is true, and each failure path logs its own
                // Firebase event.
                BNativeAd.loadNativeAdWithRetry(
                    it,
                    adUnitId,
                    adOptions,
                    15_000,
                    3,
                    300,
                    { ad -> onAdLoadedCallback(onAdLoaded, ad) },
                    { error -> onAdFailedLoad(onAdFailedToLoad, error) },
                    { onTimeout(handleErrorTimeout, onAdFailedToLoad) },
                    { error -> onLoadError(handleErrorTimeout, onAdFailedToLoad, error) },
                    { retry, error -> onRetryError(retry, error) }
                )
            }
        }

        @JvmStatic
        fun loadNativeAdSimple(
            activity: Activity?,
            adUnitId: String,
            onAdLoaded: (NativeAd) -> Unit,
            onAdFailedToLoad: () -> Unit,
            isMuted: Boolean = true
        ) {
            // Video starts muted by default here, unlike FullNativeAd.
            val videoOptions = VideoOptions.Builder()
                .setStartMuted(isMuted)
                .setClickToExpandRequested(true)
                .build()

            val adOptions = NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build()

            activity?.let {
                // Sends a plain AdRequest, and the loaded ad goes to the caller, never into the
                // pool.
                AdLoader.Builder(it, adUnitId)
                    .withNativeAdOptions(adOptions)
                    .forNativeAd { ad -> onAdLoaded(onAdLoaded, ad) }
                    .withAdListener(object : AdListener() {
                        override fun onAdFailedToLoad(error: LoadAdError) {
                            // On failure, an ad already in the pool is handed over instead. It is
                            // taken out of the pool, so it is not handed out again.
                            if (getInstance().ads.isEmpty()) {
                                FirebaseHelper.logEvent("native_ad_failed_load")
                                onAdFailedToLoad.invoke()
                            } else {
                                // The oldest pooled entry is taken whatever its age. It already
                                // has its paid-event listener from addLoadedAd, and the
                                // one-argument call on the next line invokes the caller's lambda
                                // directly.
                                val nativeAd = getInstance().ads.removeAt(0).first
                                onAdLoaded(nativeAd)
                                FirebaseHelper.logEvent("native_ad_loaded")
                            }
                        }

                        override fun onAdImpression() {
                            FirebaseHelper.logEvent("native_ad_impr")
                        }

                        override fun onAdLoaded() {
                            FirebaseHelper.logEvent("native_ad_loaded")
                        }
                    })
                    .build()
                    .loadAd(AdRequest.Builder().build())
            }
        }

        /**
         * A null or non-Activity context loads nothing, since loadAds returns early for it.
         */
        @JvmStatic
        fun preload(context: Context?) {
            getInstance().loadAds(context)
        }

        @JvmStatic
        fun preloadActivity(context: Activity?) {
            getInstance().loadAds(context)
        }

        @JvmStatic
        fun hasNoAds() = getInstance().ads.isEmpty()

        private fun onAdFailedLoad(onAdFailed: () -> Unit, error: LoadAdError) {
            onAdFailed.invoke()
            FirebaseHelper.logEvent("native_ad_failed_load")
        }

        private fun onLoadError(
            handleTimeout: Boolean,
            onAdFailed: () -> Unit,
            error: Throwable
        ) {
            // With handleTimeout false only the event is logged, and onAdFailed is never called on
            // this path.
            if (handleTimeout) {
                onAdFailed.invoke()
            }
            FirebaseHelper.logEvent("native_ad_OnError")
        }

        private fun onRetryError(retryTime: Int, error: Throwable) {
            FirebaseHelper.logEvent("native_ad_retry_load", Bundle().apply {
                // The retry number is logged as a string parameter.
                putString("retry_time", "$retryTime")
            })
        }

        private fun onTimeout(
            handleTimeout: Boolean,
            onAdFailed: () -> Unit
        ) {
            if (handleTimeout) {
                onAdFailed.invoke()
            }
            FirebaseHelper.logEvent("native_ad_OnTimeout")
        }

        private fun onAdLoadedCallback(
            onAdLoaded: (NativeAd) -> Unit,
            nativeAd: NativeAd
        ) {
            // The ad goes to this caller only, not into the pool.
            onAdLoaded(nativeAd)
            nativeAd.setOnPaidEventListener { adValue -> onAdValue(nativeAd, adValue) }
        }

        private fun onAdValue(nativeAd: NativeAd, adValue: AdValue) {
            AdjustHelper.trackNativeAdRevenue(nativeAd, adValue)
        }

        private fun onAdLoaded(onAdLoaded: (NativeAd) -> Unit, ad: NativeAd?) {
            // A null ad is ignored, and the caller's callback is not called.
            if (ad != null) {
                ad.setOnPaidEventListener() {
                    trackAdValue(ad, it)
                }
                onAdLoaded(ad)
            }
        }

        private fun trackAdValue(ad: NativeAd, adValue: AdValue) {
            AdjustHelper.trackNativeAdRevenue(ad, adValue)
        }
    }

    /**
     * A Kotlin object is initialised on first access, so the pool instance is created the first
     * time getInstance runs.
     */
    private object Holder {
        val holder = NativeAdHolder()
    }

    /**
     * Seeded with the start time and used only to pick which pooled ad pollNativeAd returns.
     */
    private val random = Random(System.currentTimeMillis())
    /**
     * Each entry pairs an ad with the System.currentTimeMillis() value from when it was pooled.
     * pollNativeAd compares that value with AD_EXPIRY_MS.
     */
    private val ads = ArrayList<Pair<NativeAd, Long>>()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Counts failed pool loads across all loadAds calls, and resets to 0 whenever addLoadedAd
     * stores an ad.
     */
    private var retryCount = 0
    private val maxRetries = 5

    private fun reportAdValue(nativeAd: NativeAd, adValue: AdValue) {
        AdjustHelper.trackNativeAdRevenue(nativeAd, adValue)
    }

    private fun pollNativeAd(context: Context): NativeAd? {
        // This uses the same lock as addLoadedAd, so taking an ad out and adding one cannot
        // interleave.
        synchronized(this.ads) {
            try {
                if (ads.isEmpty()) {
                    // With an empty pool the caller gets null now. A load is handed to
                    // CoroutineTaskManager.runDelayed with 500 ms, and its ad serves a later call.
                    CoroutineTaskManager.runDelayed(500L) {
                        loadAds(context)
                        FirebaseHelper.logEvent("load_more_native_ad")
                    }
                    return null
                }
                // The upper bound is exclusive: with 3 pooled ads the index is 0, 1 or 2.
                val index = random.nextInt(0, ads.size)
                val pair = ads[index]
                // The ad is taken out of the pool, so no other screen gets it. A load is
                // scheduled when that empties the pool or the ad had expired; an expired ad is
                // still returned for this call.
                ads.removeAt(index)
                // Suppose an ad was pooled at time t and polled at t + 700_000 ms. Its age exceeds
                // 600_000, so a load is scheduled even though other ads remain.
                if (ads.isEmpty() || System.currentTimeMillis() - pair.second > AD_EXPIRY_MS) {
                    CoroutineTaskManager.runDelayed(500L) {
                        loadAds(context)
                        FirebaseHelper.logEvent("load_more_native_ad")
                    }
                }
                return pair.first
            } catch (e: Exception) {
                return null
            }
        }
    }

    private fun loadAds(context: Context?, maxNativeAdToLoad: Int = 1, isMuted: Boolean = true) {
        // Only an Activity context starts a request; null or any other Context returns with
        // nothing loaded or logged.
        if (context !is Activity) return

        // In debug mode a fixed unit id string is used. Otherwise the unit id comes from the
        // adsConfig string resource, and a resource id of 0 logs none_unit_native_ads and requests
        // with the literal "none".
        val id: String = if (BLibInitializer.isDebugMode()) {
            "ca-app-pub-3940256099942544/2247696110"
        } else {
            BLibInitializer.adsConfig.nativeAdUnit.takeIf { it != 0 }?.let {
                context.getString(it)
            } ?: run {
                FirebaseHelper.logEvent("none_unit_native_ads")
                "none"
            }
        }

        val videoOptions = VideoOptions.Builder()
            .setStartMuted(isMuted)
            .setClickToExpandRequested(true)
            .build()

        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()

        val builder = AdLoader.Builder(context, id)
            .withNativeAdOptions(adOptions)
            .forNativeAd { nativeAd ->
                addLoadedAd(nativeAd)
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    // With maxRetries at 5, failures one to five each start a new load while the
                    // pool is empty, and the sixth logs native_ad_failed_load and stops. A failure
                    // while the pool still holds ads only raises the count.
                    retryCount++
                    if (retryCount > maxRetries) {
                        FirebaseHelper.logEvent("native_ad_failed_load")
                        return
                    }
                    if (ads.isEmpty()) {
                        loadAds(context)
                        FirebaseHelper.logEvent("native_ad_retry_load", Bundle().apply {
                            putString("retry_time", "$retryCount")
                        })
                    }
                }

                override fun onAdImpression() {
                    FirebaseHelper.logEvent("native_ad_impr")
                }
            })

        val adLoader = builder.build()

        // Calls in this class pass only the context, so the single-ad loadAd path runs unless a
        // count above 1 is given.
        if (maxNativeAdToLoad > DEFAULT_LOAD_COUNT) {
            val adRequest = AdManagerAdRequest.Builder().build()
            adLoader.loadAds(adRequest, maxNativeAdToLoad)
        } else {
            adLoader.loadAd(AdManagerAdRequest.Builder().build())
        }
        FirebaseHelper.logEvent("load_native_ad")
    }

    /**
     * forNativeAd delivers ads here. A null ad is skipped and leaves retryCount unchanged.
     */
    private fun addLoadedAd(nativeAd: NativeAd?) {
        synchronized(ads) {
            if (nativeAd != null) {
                retryCount = 0
                ads.add(Pair(nativeAd, System.currentTimeMillis()))
                nativeAd.setOnPaidEventListener { adValue -> reportAdValue(nativeAd, adValue) }
                FirebaseHelper.logEvent("native_ad_loaded")
            }
        }
    }
}

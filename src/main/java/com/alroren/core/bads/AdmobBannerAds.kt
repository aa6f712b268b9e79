/*
 * Loads AdMob banner ads, places them into a caller's FrameLayout, and forwards load, impression
 * and paid-revenue events to Firebase and Adjust helpers. The companion's showBannerAds resolves a
 * unit id from debug mode and the library ads config, builds an instance and calls loadBanner,
 * which owns one AdView per instance and retries failed loads by calling itself again. The
 * returned instance is the handle the caller must use for pauseBanner, resumeBanner and
 * destroyBanner. The static loadBannerAd and loadBannerAdWithRetry instead return or drive a bare
 * AdView and leave placing it in a layout to the caller. createAdRequest is shared by both paths
 * and adds collapsible extras unless the position is NONE.
 */
package com.alroren.core.bads

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.alroren.core.BLibInitializer
import com.alroren.core.utils.AdjustHelper
import com.alroren.core.utils.CoroutineTaskManager
import com.alroren.core.utils.FirebaseHelper
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import java.util.UUID
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.JvmStatic

class AdmobBannerAds(private val collapsiblePositionType: CollapsiblePositionType = CollapsiblePositionType.NONE) {

    companion object {
        /**
         * Show Admob banner ad
         *
         * @return reference to call lifeCycle (resume, pause, destroy ads)
         */
        @JvmStatic
        fun showBannerAds(
            activity: Activity,
            adsPlaceHolder: FrameLayout,
            useCollapsibleBanner: Boolean = true,
            isAppPurchased: Boolean = false,
            collapsiblePositionType: CollapsiblePositionType = CollapsiblePositionType.NONE,
            adLoadedCallback: (() -> Unit)? = null
        ): AdmobBannerAds {

            // Both branches read the same configured bannerAdId outside debug mode;
            // useCollapsibleBanner only changes which fixed unit id is used in debug mode. It does
            // not change the request extras, which follow collapsiblePositionType alone.
            val admobAds: String = if (useCollapsibleBanner) {
                if (BLibInitializer.isDebugMode()) {
                    "ca-app-pub-3940256099942544/2014213617"
                } else {
                    // A bannerAdId of 0 means no string resource is configured. In that case an
                    // event is tracked and the literal "none" is passed on as the unit id; it is
                    // not empty, so loadBanner does not treat it as a skip.
                    if (BLibInitializer.adsConfig.bannerAdId != 0) {
                        activity.getString(BLibInitializer.adsConfig.bannerAdId)
                    } else {
                        FirebaseHelper.trackEvent("none_unit_banner_ads")
                        "none"
                    }
                }
            } else {
                if (BLibInitializer.isDebugMode()) {
                    "ca-app-pub-3940256099942544/6300978111"
                } else {
                    if (BLibInitializer.adsConfig.bannerAdId != 0) {
                        activity.getString(BLibInitializer.adsConfig.bannerAdId)
                    } else {
                        FirebaseHelper.trackEvent("none_unit_banner_ads")
                        "none"
                    }
                }
            }

            val bannerAd = AdmobBannerAds(collapsiblePositionType)

            // isAppPurchased is passed as loadBanner's saveBanner flag, so a purchased app gets an
            // empty, hidden placeholder and no request.
            bannerAd.loadBanner(activity, adsPlaceHolder, admobAds, isAppPurchased, adLoadedCallback)

            return bannerAd
        }

        /**
         * Load Admob banner ad
         */
        @JvmStatic
        fun loadBannerAd(
            context: Context?, adUnitId: String?, onAdLoaded: ((adView: AdView) -> Unit)? = null,
            onAdClosed: ((adView: AdView) -> Unit)? = null, onAdFailedToLoad: (() -> Unit)? = null, adSize: AdSize = AdSize.BANNER,
            collapsiblePositionType: CollapsiblePositionType = CollapsiblePositionType.BOTTOM,
        ): AdView? {

            // A null context or unit id reports failure through the callback and returns null, so
            // callers must handle a null AdView.
            if (context == null || adUnitId == null) {
                onAdFailedToLoad?.invoke()
                return null
            }

            val adView = AdView(context).apply {
                this.adUnitId = adUnitId
                this.setAdSize(adSize)
            }

            val adRequest = createAdRequest(collapsiblePositionType)

            // The listener only relays events; it does not insert the view anywhere, so onAdLoaded
            // receives the AdView for the caller to attach.
            val listener = object : AdListener() {
                override fun onAdLoaded() {
                    onAdLoaded?.invoke(adView)
                }
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    onAdFailedToLoad?.invoke()
                }
                override fun onAdClosed() {
                    onAdClosed?.invoke(adView)
                }
            }

            adView.apply {
                this.setAdListener(listener)
                // Paid events are sent to Adjust as banner revenue.
                this.setOnPaidEventListener {
                    reportAdValue(adView, it)
                }
                this.loadAd(adRequest)
            }

            return adView
        }

        private fun reportAdValue(adView: AdView, it: AdValue) {
            AdjustHelper.trackBannerAdRevenue(adView, it)
        }

        /**
         * Each attempt installs a fresh AdListener on the given adView, replacing any listener
         * already set on it, and suspends until the load succeeds or fails. A failure resumes with
         * an exception so that retryOnFailure sees the attempt as failed, and onFailed runs once
         * for every failed attempt, not only the last one.
         */
        fun loadBannerAdWithRetry(
            context: Context,
            adView: AdView,
            timeoutMillis: Long = 15000,
            maxRetry: Int = 3,
            delayBetweenAttempts: Long = 100L,
            adRequest: AdRequest = AdRequest.Builder().build(),
            onLoaded: () -> Unit,
            onFailed: (adError: LoadAdError) -> Unit,
            onTimeout: () -> Unit,
            onError: (error: Throwable) -> Unit,
            onRetry: (retryTime: Int, error: Throwable) -> Unit = { _, _ -> }
        ) {
            CoroutineTaskManager.retryOnFailure(
                times = maxRetry, delayBetweenAttempts = delayBetweenAttempts, onError = onError, onRetry = onRetry
            ) {
                CoroutineTaskManager.runWithTimeout(
                    timeoutMillis = timeoutMillis,
                    onTimeout = onTimeout
                ) {
                    suspendCancellableCoroutine<Unit> { continuation ->
                        adView.adListener = object : AdListener() {
                            override fun onAdFailedToLoad(error: LoadAdError) {
                                // The isActive check keeps a callback that arrives after the
                                // timeout cancelled the coroutine from resuming it a second time
                                // and from invoking onFailed or onLoaded late.
                                if (continuation.isActive) {
                                    continuation.resumeWithException(Exception(error.message))
                                    onFailed(error)
                                }
                            }

                            override fun onAdLoaded() {
                                if (continuation.isActive) {
                                    continuation.resume(Unit)
                                    onLoaded()
                                }
                            }
                        }
                        adView.loadAd(adRequest)
                    }
                }.await()
            }
        }

        /**
         * Collapsible requests get a new random collapsible_request_id on every call, so two
         * requests built from this method never share an id.
         */
        private fun createAdRequest(collapsiblePositionType: CollapsiblePositionType = CollapsiblePositionType.BOTTOM): AdRequest {
            return when (collapsiblePositionType) {
                CollapsiblePositionType.NONE -> AdRequest.Builder().build()
                CollapsiblePositionType.BOTTOM -> AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, Bundle().apply {
                    putString("collapsible", "bottom")
                    putString("collapsible_request_id", UUID.randomUUID().toString())
                }).build()

                CollapsiblePositionType.TOP -> AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, Bundle().apply {
                    putString("collapsible", "top")
                    putString("collapsible_request_id", UUID.randomUUID().toString())
                }).build()
            }
        }
    }

    private val tag = "AdsInformation"

    /**
     * The single banner owned by this instance; loadBanner destroys and replaces it, and
     * destroyBanner clears it.
     */
    private var adView: AdView? = null
    private var adValueListener: ITrackAdValue<AdValue, AdView>? = null

    /**
     * Nulling the field after destroy turns later pause, resume or destroy calls into no-ops.
     */
    fun destroyBanner() {
        try {
            adView?.let {
                it.destroy()
                adView = null
            }
        } catch (e: Exception) {
            Log.e(tag, "bannerOnPause: " + e.message.toString())
        }
    }

    fun pauseBanner() {
        try {
            adView?.pause()
        } catch (e: Exception) {
            Log.e(tag, "bannerOnPause: " + e.message.toString())
        }
    }

    fun resumeBanner() {
        try {
            adView?.resume()
        } catch (e: Exception) {
            Log.e(tag, "bannerOnPause: " + e.message.toString())
        }
    }

    private fun inflateBannerAd(adsPlaceHolder: FrameLayout) {
        try {
            // A View can have only one parent, so the AdView is detached from any earlier
            // container before it is added here.
            if (adView != null) {
                val parent = adView?.parent
                if (parent != null) {
                    (parent as ViewGroup).removeView(adView)
                }
                adsPlaceHolder.apply {
                    removeAllViews()
                    addView(adView)
                }
            } else {
                // With no AdView, the placeholder is emptied and hidden rather than left taking up
                // space.
                adsPlaceHolder.apply {
                    removeAllViews()
                    visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            Log.e(tag, "inflateBannerAd: " + e.message.toString())
        }
    }

    private fun getAdSize(activity: Activity, adContainer: FrameLayout): AdSize {
        val display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        // A container that has not been laid out yet reports width 0, so the full display width is
        // used instead. For example, 1080 px at density 2.75 gives 392.7, truncated to 392 dp for
        // the adaptive size.
        var adWidthPixels = adContainer.width.toFloat()
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }

        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
    }

    fun getAdValueListener(): ITrackAdValue<AdValue, AdView>? = adValueListener

    fun loadBanner(activity: Activity?, adsPlaceHolder: FrameLayout, admobAdaptiveIds: String, saveBanner: Boolean, adLoadedCallback: (() -> Unit)?) {
        if (activity == null) {
            return
        }
        try {
            // A purchased app or an empty unit id hides the placeholder and skips the request
            // entirely.
            if (saveBanner || admobAdaptiveIds.isEmpty()) {
                adsPlaceHolder.apply {
                    removeAllViews()
                    visibility = View.GONE
                }
                return
            }
            adsPlaceHolder.visibility = View.VISIBLE
            // The previous banner is destroyed before a new one is created, so a retry or repeat
            // call never leaves two live AdViews held by this instance.
            adView?.destroy()
            adView = AdView(activity)
            adView?.adUnitId = admobAdaptiveIds

            // Set AdSize to BannerAd
            adView?.setAdSize(getAdSize(activity, adsPlaceHolder))
            // Create an ad request.
            val adRequest = createAdRequest(collapsiblePositionType)
            //Load Ads
            adView?.loadAd(adRequest)
            adView?.setAdListener(object : AdListener() {
                override fun onAdLoaded() {
                    // A successful load resets the counter, so later failures get a full set of
                    // retries again.
                    retryCount = 0
                    Log.d(tag, "admob banner onAdLoaded")
                    inflateBannerAd(adsPlaceHolder)
                    adLoadedCallback?.invoke()
                    FirebaseHelper.trackEvent("banner_ad_loaded")
                    // The paid-event listener is attached to the AdView current at load time.
                    // Revenue goes to Adjust and, if one was set, to the adValueListener.
                    adView?.let { ad ->
                        ad.setOnPaidEventListener {
                            AdjustHelper.trackBannerAdRevenue(ad, it)
                            adValueListener?.trackAdValue(it, ad)
                        }
                    }
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    retryCount++
                    val currentTime = System.currentTimeMillis()
                    // Retries continue while retryCount is at most maxRetries and less than
                    // timeoutMillis has passed since lastLoadTime. lastLoadTime is set only when
                    // the instance is built, so the 8 s window runs from construction. For
                    // example, five failures within 3 s each retry, and the sixth stops.
                    if (retryCount <= maxRetries && (currentTime - lastLoadTime < timeoutMillis)) {
                        // Each retry calls loadBanner again, which destroys the failed AdView
                        // and replaces the adView field with a new one. retryCount carries over
                        // and is reset to 0 only by a successful load.
                        loadBanner(activity, adsPlaceHolder, admobAdaptiveIds, saveBanner, adLoadedCallback)
                        // The retry event is tracked after the new load has started, with the
                        // already incremented count, so the first retry reports "1".
                        val params = Bundle()
                        params.putString("retry_time", retryCount.toString())
                        FirebaseHelper.trackEvent("banner_ad_retry_load", params)
                        return
                    }
                    Log.e(tag, "admob banner onAdFailedToLoad")
                    // Once retries are used up or the window has passed, the placeholder is hidden
                    // but not emptied.
                    adsPlaceHolder.visibility = View.GONE
                    FirebaseHelper.trackEvent("banner_ad_failed_load")
                }

                override fun onAdClicked() {
                    Log.d(tag, "admob banner onAdClicked")
                }

                override fun onAdClosed() {
                    Log.d(tag, "admob banner onAdClosed")
                }

                override fun onAdImpression() {
                    Log.d(tag, "admob banner onAdImpression")
                    FirebaseHelper.trackEvent("banner_ad_impr")
                }

                override fun onAdSwipeGestureClicked() {
                    Log.d(tag, "admob banner onAdSwipeGestureClicked")
                }

                override fun onAdOpened() {
                    Log.d(tag, "admob banner onAdOpened")
                }
            })
        } catch (e: Exception) {
            // Any exception during setup leaves the placeholder empty and hidden, the same state
            // as a skipped load.
            adsPlaceHolder.apply {
                removeAllViews()
                visibility = View.GONE
            }
            Log.e(tag, e.message.toString())
        }
    }

    /**
     * Takes effect for paid events raised after a load, because the listener is read when each
     * event fires, not when the AdView is created.
     */
    fun setAdValueListener(adValueListener: ITrackAdValue<AdValue, AdView>?) {
        this.adValueListener = adValueListener
    }

    /**
     * These properties are initialized when the instance is constructed, before any method can
     * run, even though they are declared below the methods.
     */
    private var retryCount = 0
    private val maxRetries = 5
    private val timeoutMillis = 8000L
    private var lastLoadTime = System.currentTimeMillis()
}

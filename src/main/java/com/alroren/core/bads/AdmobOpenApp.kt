/*
 * Loads and shows one app-open ad, reporting each outcome to an AppOpenListener. createInstance
 * turns away a null context or a premium user; otherwise it builds an instance and starts fetchAd,
 * which picks a unit id and gives loadAppOpenAdWithRetry the instance's own handlers. Each attempt
 * wraps the SDK's load callback in a suspending call, under a timeout, inside a retry loop. A
 * loaded ad is kept in ad for show(), and its full-screen callback keeps showing up to date and
 * clears ad once the ad is dismissed.
 */
package com.alroren.core.bads

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.alroren.core.BLibInitializer
import com.alroren.core.utils.AdjustHelper
import com.alroren.core.utils.CoroutineTaskManager
import com.alroren.core.utils.FirebaseHelper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class AdmobOpenApp(private val context: Context, private val premium: Boolean = false) {

    companion object {
        @JvmStatic
        fun retryLog(retryTime: Int, error: Throwable) {
            FirebaseHelper.logEventWithParams("app_open_ad_retry_load", Bundle().apply {
                putString("retry_time", retryTime.toString())
            })
        }

        @JvmStatic
        fun createInstance(context: Context?, appOpenListener: AppOpenListener, isPremium: Boolean = false): AdmobOpenApp? {

            // A null context and a premium user both reach the listener as APP_IS_PREMIUM with a
            // null instance, and no load starts.
            if (context == null || isPremium) {
                appOpenListener.onOpenAdClosed(null, AdReport.APP_IS_PREMIUM)
                return null
            }

            // premium is passed as false because the premium case already returned above, so
            // fetchAd's own premium branch is not taken here.
            val admobOpenApp = AdmobOpenApp(context, false)
            admobOpenApp.fetchAd(appOpenListener)
            return admobOpenApp
        }

        @JvmStatic
        fun loadAppOpenAdWithRetry(
            context: Context,
            adUnitId: String,
            timeoutMillis: Long = 15_000,
            maxRetry: Int = 3,
            delayBetweenAttempts: Long = 100,
            onLoaded: (AppOpenAd) -> Unit,
            onFailed: (LoadAdError) -> Unit,
            onTimeout: () -> Unit,
            onError: (Throwable) -> Unit,
            onRetry: (currentAttempt: Int, error: Throwable) -> Unit = { _, _ -> }
        ) {
            // Each attempt runs one timed load. An attempt is counted as failed by the exception
            // raised inside it; onError runs once, after the last failed attempt.
            CoroutineTaskManager.retryOnFailure(
                times = maxRetry,
                delayBetweenAttempts = delayBetweenAttempts,
                onRetry = onRetry,
                onError = onError,
            ) {
                val job = CoroutineTaskManager.runWithTimeout(
                    timeoutMillis = timeoutMillis,
                    onTimeout = onTimeout,
                ) {
                    val request = AdRequest.Builder().build()
                    // The continuation turns the SDK's callback into a suspending result; the
                    // isActive checks drop a result that arrives after the coroutine was
                    // cancelled, such as by the timeout, so onLoaded and onFailed don't fire for a
                    // load that was given up.
                    suspendCancellableCoroutine { continuation ->
                        AppOpenAd.load(
                            context,
                            adUnitId,
                            request,
                            object : AppOpenAd.AppOpenAdLoadCallback() {
                                override fun onAdLoaded(appOpenAd: AppOpenAd) {
                                    if (continuation.isActive) {
                                        continuation.resume(Unit)
                                        onLoaded(appOpenAd)
                                    }
                                }

                                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                    if (continuation.isActive) {
                                        // Failing with an exception is what marks this attempt as
                                        // failed for the retry loop; onFailed runs on every failed
                                        // attempt, not only the last one.
                                        continuation.resumeWithException(Exception(loadAdError.message))
                                        onFailed(loadAdError)
                                    }
                                }
                            }
                        )
                    }
                }
                // Waiting here makes an exception from the timed load reach the retry block.
                job.await()
            }
        }
    }

    /**
     * Set when a load succeeds; cleared after dismissal or by reset(), so each loaded ad is shown
     * at most once.
     */
    private var ad: AppOpenAd? = null
    private var listener: AppOpenListener? = null
    /**
     * True from when the ad is shown until it is dismissed or fails to show; show() does nothing
     * while it is true.
     */
    var showing: Boolean = false
    private var adValueTracker: ITrackAdValue<AdValue, AppOpenAd>? = null

    fun getOnTrackAdValue(): ITrackAdValue<AdValue, AppOpenAd>? = adValueTracker

    fun setOnTrackAdValue(tracker: ITrackAdValue<AdValue, AppOpenAd>?) {
        adValueTracker = tracker
    }

    private fun fetchAd(appOpenListener: AppOpenListener) {
        // The listener is replaced before loading, so later callbacks go only to the newest
        // caller.
        showing = false
        listener = appOpenListener
        if (premium) {
            appOpenListener.onOpenAdClosed(this, AdReport.APP_IS_PREMIUM)
            return
        }

        // Test mode wins over the configured resource; a resource id of 0 means no unit is set,
        // which is logged and leaves the unit id as "none".
        val unitId: String = when {
            BLibInitializer.isTestMode() -> "ca-app-pub-3940256099942544/9257395921"
            BLibInitializer.adsConfig.appOpenUnitId != 0 -> context.getString(BLibInitializer.adsConfig.appOpenUnitId)
            else -> {
                FirebaseHelper.logEvent("none_unit_app_open_ads")
                "none"
            }
        }

        // The delay between attempts is 300 ms here, not the 100 ms default.
        loadAppOpenAdWithRetry(
            context = context,
            adUnitId = unitId,
            timeoutMillis = 15_000,
            maxRetry = 3,
            delayBetweenAttempts = 300,
            onLoaded = ::onAdLoaded,
            onFailed = ::onAdLoadFailed,
            onTimeout = ::onAdTimeout,
            onError = ::onAdError,
            onRetry = ::retryLog
        )
    }

    private fun onAdLoaded(ad: AppOpenAd) {
        this.ad = ad
        ad.setOnPaidEventListener { value -> this.onAdValue(ad, value) }
        listener?.onAdLoaded(this)
        FirebaseHelper.logEvent("app_open_ad_loaded")
        // Registered on each newly loaded ad so that showing and ad stay in step with what the SDK
        // reports.
        this.ad?.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                showing = false
                // ad is kept here, so a later show() can try the same ad again.
                listener?.onOpenAdClosed(this@AdmobOpenApp, AdReport.AdFailedToShowFullScreenContent)
            }

            override fun onAdImpression() {
                showing = true
                FirebaseHelper.logEvent("app_open_ad_impr")
            }

            override fun onAdDismissedFullScreenContent() {
                // Because ad is now null, a later show() reports APP_IS_PREMIUM until fetchAd
                // loads another ad.
                this@AdmobOpenApp.ad = null
                showing = false
                listener?.onOpenAdClosed(this@AdmobOpenApp, AdReport.ON_AD_CLOSED)
            }

            override fun onAdShowedFullScreenContent() {
                showing = true
            }
        })
    }

    /**
     * Revenue goes to Adjust every time; the optional tracker is an extra receiver.
     */
    private fun onAdValue(ad: AppOpenAd, value: AdValue) {
        AdjustHelper.trackAppOpenAdRevenue(ad, value)
        adValueTracker?.trackAdValue(value, ad)
    }

    /**
     * Only logs, because the retry loop may still try again; giving up ends in onAdError instead.
     */
    private fun onAdLoadFailed(error: LoadAdError) {
        FirebaseHelper.logEvent("app_open_ad_failed_load")
    }

    private fun onAdTimeout() {
        reset()
        FirebaseHelper.logEvent("app_open_ad_OnTimeout")
    }

    private fun onAdError(error: Throwable) {
        reset()
        FirebaseHelper.logEvent("app_open_ad_OnError")
    }


    /**
     * Shared by the timeout and error paths, which end the load. It drops any held ad and tells
     * the listener no ad is available.
     */
    private fun reset() {
        showing = false
        ad = null
        listener?.onAdUnavailable(this)
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    fun show(activity: Activity?) {
        // Checks run in order: already showing returns without a callback, a null activity reports
        // ACTIVITY_NULL, and premium or no loaded ad reports APP_IS_PREMIUM.
        try {
            if (showing) {
                return
            }
            if (null == activity) {
                listener?.onOpenAdClosed(this, AdReport.ACTIVITY_NULL)
                return
            }
            if (premium || ad == null) {
                listener?.onOpenAdClosed(this, AdReport.APP_IS_PREMIUM)
                return
            }
            ad?.show(activity)
        } catch (e: Exception) {
            // An exception from showing is reported with the default report, NONE.
            listener?.onOpenAdClosed(this)
        }
    }

    /**
     * onOpenAdClosed has an empty default body, so implementers must supply only the other two
     * methods.
     */
    interface AppOpenListener {
        fun onAdLoaded(appOpenAd: AdmobOpenApp?)
        fun onAdUnavailable(appOpenAd: AdmobOpenApp?)
        fun onOpenAdClosed(appOpenAd: AdmobOpenApp?, adReport: AdReport = AdReport.NONE) {}

    }

}

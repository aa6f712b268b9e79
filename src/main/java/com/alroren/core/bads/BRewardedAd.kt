package com.alroren.core.bads

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.alroren.core.BLibInitializer
import com.alroren.core.UniversalAdFactory
import com.alroren.core.utils.AdjustHelper
import com.alroren.core.utils.CoroutineTaskManager
import com.alroren.core.utils.FirebaseHelper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class BRewardedAd :
    BaseAdManager(BAdType.RewardedAd) {

    /**
     * Stays null until a load succeeds. A later successful load on this instance replaces it.
     */
    private var rewardedAd: RewardedAd? = null

    var adValueTracker : ITrackAdValue<AdValue, RewardedAd>?= null

    fun showAd(
        activity: Activity?, fullScreenContentCallback: FullScreenContentCallback
    ): Boolean {
        if (activity == null) return false
        return showRewardedAdmob(activity, fullScreenContentCallback)
    }

    private fun showRewardedAdmob(
        activity: Activity, fullScreenContentCallback: FullScreenContentCallback
    ): Boolean {
            // Returns false only when no ad has loaded yet. True means show was called, not that
            // the ad actually appeared.
            if (rewardedAd == null) return false
            rewardedAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdClicked() {
                    fullScreenContentCallback.onAdClicked()
                }

                override fun onAdDismissedFullScreenContent() {
                    fullScreenContentCallback.onAdDismissedFullScreenContent()
                    // The caller's dismissal handler runs before the factory is told the rewarded
                    // ad closed.
                    UniversalAdFactory.onRewardedClosed()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    fullScreenContentCallback.onAdFailedToShowFullScreenContent(adError)
                    FirebaseHelper.logEvent(
                        "BRewarded_FailedToShow", Bundle().apply {
                            putString("type", "Admob")
                        })
                }

                override fun onAdImpression() {
                    fullScreenContentCallback.onAdImpression()
                    FirebaseHelper.logEvent(
                        "BRewarded_impr", Bundle().apply {
                            putString("type", "Admob")
                        })
                    FirebaseHelper.logSimpleEvent("rewarded_ad_impr")
                }

                override fun onAdShowedFullScreenContent() {
                    fullScreenContentCallback.onAdShowedFullScreenContent()
                }
            })

            // shown is set only in the reward callback, so it means a reward was earned, not
            // merely that the ad was displayed.
            rewardedAd?.show(activity) {
                // Handle the reward.
                shown = true
            }


        return true
    }

    fun startLoad(context: Context, adLoadCallback: BRewardedAdLoadCallback) {
        // Store the callback before requesting, because onLoaded reads it back through a cast.
        this.callback = adLoadCallback
        requestAd(context)
    }

    private fun requestAd(context: Context) {
        // Test mode takes priority over the configured unit. A resource id of 0 means no unit is
        // configured; that case logs an event and still attempts a load with a placeholder id.
        val id = if (BLibInitializer.isTestMode()) "ca-app-pub-3940256099942544/5224354917" else if (BLibInitializer.adsConfig.rewardedUnitRes != 0) context.getString(
            BLibInitializer.adsConfig.rewardedUnitRes
        )
        else {
            FirebaseHelper.logSimpleEvent("none_unit_rewarded_ads")
            "none-admob-id"
        }

        // Loads with 300 ms between attempts, using this manager's timeoutMillis and maxRetry.
        // A failed attempt is only logged; a timeout or the last failed attempt calls
        // notifyLoadFailed, and only success stores the ad and notifies the
        // BRewardedAdLoadCallback.
        loadRewardedAdWithRetry(
            context,
            id,
            timeoutMillis = timeoutMillis,
            maxRetry = maxRetry,
            delayBetweenAttempts = 300L,
            onLoaded = { ad ->
                rewardedAd = ad
                ad.setOnPaidEventListener { adValue ->
                    AdjustHelper.trackRewardedAdRevenue(ad, adValue)
                    // Revenue always goes to Adjust. The extra tracker is optional and is skipped
                    // while null.
                    adValueTracker?.trackAdValue(adValue, ad)
                }
                (callback as? BRewardedAdLoadCallback)?.onAdLoaded(this, ad)
            },
            onFailed = { error ->
                FirebaseHelper.logSimpleEvent("AdmobRewarded_FailedToLoad")
            },
            onTimeout = {
                notifyLoadFailed()
                FirebaseHelper.logSimpleEvent("AdmobRewarded_OnTimeout")
            },
            onError = { th ->
                notifyLoadFailed()
                FirebaseHelper.logSimpleEvent("AdmobRewarded_OnError")
            },
            onRetry = ::logLoadRetry
        )
    }


    companion object {

        @JvmStatic
        fun logLoadRetry(retry: Int, error: Throwable) {
            Bundle().apply {
                // The retry count is logged as a string parameter.
                putString("retry_time",retry.toString())
            }.also {
                FirebaseHelper.logEvent("AdmobRewarded_retry_load", it)
            }
        }

        /**
         * The retry callback that reports nothing.
         */
        fun ignoreError(retry: Int, error: Throwable) {
        }

        @JvmStatic
        fun loadAd(
            context: Context?,
            loadCallback: BRewardedAdLoadCallback,
        ) {
            // A null context fails synchronously and never creates an ad instance.
            if (context == null) {
                loadCallback.onAdFailed()
                return
            }
            // Every call loads into a fresh instance, which the caller receives through
            // onAdLoaded.
            BRewardedAd().startLoad(context, loadCallback)
        }

        /**
         * Suspend an Ad-based operation with a timeout.
         *
         * @param context        Context (needed for RewardedAd.load)
         * @param adUnitId       The Admob Rewarded Ad Unit ID
         * @param timeoutMillis  The maximum time to wait before calling [onTimeout]
         * @param onTimeout      Callback invoked if the ad load does not complete in [timeoutMillis]
         * @param onLoaded       Callback invoked if the ad loads successfully
         * @param onFailed       Callback invoked if the ad fails to load within the time limit
         * @param onError        Callback invoked if an unexpected exception/error occurs while loading
         */
        @JvmStatic
        fun loadRewardedAd(
            context: Context,
            adUnitId: String,
            onLoaded: (RewardedAd) -> Unit,
            onFailed: (LoadAdError) -> Unit,
            onTimeout: () -> Unit,
            timeoutMillis: Long = 15000L,
            onError: ((Throwable) -> Unit)? = null
        ) {
            // Use the helper function in CoroutineTaskManager
            CoroutineTaskManager.runWithTimeout(
                timeoutMillis = timeoutMillis,
                onTimeout = onTimeout, // invoked if the block doesn't complete within timeoutMillis
                onError = { onError?.invoke(it) } // invoked if the block throws an exception
            ) {
                // This block is the "scope.() -> Unit", so we can call suspend functions.
                // We'll wrap the callback-based loadAd in a suspendCancellableCoroutine.
                val adRequest = AdRequest.Builder().build()
                // As in the retry variant, the isActive check ignores results that arrive after
                // the timeout.
                suspendCancellableCoroutine<Unit> { cont ->
                    RewardedAd.load(context, adUnitId, adRequest, object : RewardedAdLoadCallback() {
                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            // Ad failed to load in time
                            if (cont.isActive) {
                                cont.resumeWithException(Exception(adError.message))
                                onFailed.invoke(adError)
                            }
                        }

                        override fun onAdLoaded(ad: RewardedAd) {
                            // Ad loaded successfully
                            if (cont.isActive) {
                                cont.resume(Unit)
                                onLoaded.invoke(ad)
                            }
                        }
                    })
                }
            }
        }

        @JvmStatic
        fun loadRewardedAdWithRetry(
            context: Context,
            adUnitId: String,
            timeoutMillis: Long = 15000L,
            maxRetry: Int = 3,                       // how many attempts before giving up
            delayBetweenAttempts: Long = 100L,     // optional delay between retries
            onLoaded: (RewardedAd) -> Unit,
            onFailed: (LoadAdError) -> Unit,
            onTimeout: () -> Unit,
            onError: (Throwable) -> Unit,
            onRetry: (retry: Int, error: Throwable) -> Unit = ::ignoreError,
        ) {
            // onFailed is called from inside each attempt, so it can run once per failed attempt;
            // onError runs once, after the last failed attempt.
            CoroutineTaskManager.retryOnFailure(
                times = maxRetry, delayBetweenAttempts = delayBetweenAttempts,
                onRetry = onRetry,
                onError = { th ->
                    onError.invoke(th)
                }
            ) {
                // each attempt is wrapped in a timeout
                CoroutineTaskManager.runWithTimeout(timeoutMillis, onTimeout) {
                    // Each attempt builds its own request and load, and the attempt block awaits
                    // that timed load until it finishes.
                    val adRequest = AdRequest.Builder().build()
                    // The isActive check drops SDK callbacks that arrive after the attempt's
                    // timeout cancelled the coroutine, so onLoaded or onFailed never run after
                    // onTimeout for that attempt.
                    suspendCancellableCoroutine<Unit> { cont ->
                        RewardedAd.load(context, adUnitId, adRequest, object : RewardedAdLoadCallback() {
                            override fun onAdFailedToLoad(error: LoadAdError) {
                                if (cont.isActive) {
                                    // Failure resumes with an exception rather than a value, so
                                    // the attempt block ends by throwing instead of returning
                                    // normally.
                                    cont.resumeWithException(Exception(error.message))
                                    onFailed(error)
                                }
                            }

                            override fun onAdLoaded(ad: RewardedAd) {
                                if (cont.isActive) {
                                    cont.resume(Unit)
                                    onLoaded(ad)
                                }
                            }
                        })
                    }
                }.await()
            }

        }
    }
}

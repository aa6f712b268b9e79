/*
 * Turns AdMob's callback-based native ad loader into a suspending call, so that
 * CoroutineTaskManager's helpers can treat each load as one awaitable attempt. Each attempt builds
 * a fresh AdLoader and request. Whichever of the load and failure callbacks fires first resumes
 * the coroutine, and only after that are the caller's onLoaded or onFailed told. A failure resumes
 * with an exception, and that exception is what marks the attempt as failed to the wrapping retry
 * call, which is given onRetry and onError.
 */
package com.alroren.core.bads

import android.app.Activity
import com.alroren.core.utils.CoroutineTaskManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

object BNativeAd {

    /**
     * Loads one native ad, each attempt under a timeout, retrying a failed attempt as
     * AdmobOpenApp and BRewardedAd do.
     */
    @JvmStatic
    fun loadNativeAdWithRetry(
        activity: Activity,
        adUnitId: String,
        adOptions: NativeAdOptions,
        timeoutMillis: Long,
        maxRetry: Int,
        delayBetweenAttempts: Long,
        onLoaded: (NativeAd) -> Unit,
        onFailed: (LoadAdError) -> Unit,
        onTimeout: () -> Unit,
        onError: (Throwable) -> Unit,
        onRetry: (retry: Int, error: Throwable) -> Unit
    ) {
        CoroutineTaskManager.retryOnFailure(
            times = maxRetry,
            delayBetweenAttempts = delayBetweenAttempts,
            onRetry = onRetry,
            onError = onError
        ) {
            CoroutineTaskManager.runWithTimeout(timeoutMillis, onTimeout) {
                // Each callback acts only while the continuation is active, so a callback that
                // arrives after a timeout or cancellation is dropped and reaches neither onLoaded
                // nor onFailed.
                suspendCancellableCoroutine<Unit> { continuation ->
                    AdLoader.Builder(activity, adUnitId)
                        .forNativeAd { ad ->
                            if (continuation.isActive) {
                                continuation.resume(Unit)
                                onLoaded(ad)
                            }
                        }
                        .withAdListener(object : AdListener() {
                            override fun onAdFailedToLoad(error: LoadAdError) {
                                if (continuation.isActive) {
                                    // The SDK error becomes a plain Exception carrying only its
                                    // message; onFailed still receives the full LoadAdError.
                                    continuation.resumeWithException(Exception(error.message))
                                    onFailed(error)
                                }
                            }
                        })
                        .withNativeAdOptions(adOptions)
                        .build()
                        .loadAd(AdRequest.Builder().build())
                }
            }.await()
        }
    }

    /**
     * A retry callback that reports nothing.
     */
    @JvmStatic
    fun handleError(retry: Int, error: Throwable) {
    }
}

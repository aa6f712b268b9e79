/*
 * Loads one native ad straight to the caller, with no pooling. loadFullNativeAd builds the video
 * and media options and starts an AdLoader request. Each ad the loader delivers goes through
 * bindValueListener, which attaches AdjustHelper revenue reporting and then calls onAdLoaded.
 * Failures reach onAdFailedToLoad without the error, and impressions and loads are logged to
 * Firebase.
 */
package com.alroren.core.bads

import android.content.Context
import com.alroren.core.utils.AdjustHelper
import com.alroren.core.utils.FirebaseHelper
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

object FullNativeAd {
    @JvmStatic
    fun loadFullNativeAd(
        context: Context?,
        adUnitId: String?,
        onAdLoaded: (NativeAd) -> Unit,
        onAdFailedToLoad: () -> Unit,
        aspectRatio: Int = NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_ANY,
        isMuted: Boolean = false
    ) {
        // A null context or unit id returns at once, and neither callback is called.
        if (context == null || adUnitId == null) {
            return
        }

        // Video starts unmuted unless isMuted is true, and the media aspect ratio defaults to
        // accepting any shape.
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(isMuted)
            .setClickToExpandRequested(true)
            .build()

        val adOptions = NativeAdOptions.Builder()
            .setMediaAspectRatio(aspectRatio)
            .setVideoOptions(videoOptions)
            .build()

        // Each call sends its own request, and the delivered ad is kept nowhere in this object.
        AdLoader.Builder(context, adUnitId)
            .forNativeAd { nativeAd ->
                bindValueListener(onAdLoaded, nativeAd)
            }
            .withAdListener(object : AdListener() {
                // The LoadAdError is dropped, so the caller only learns that the load failed, not
                // why.
                override fun onAdFailedToLoad(loadAd: LoadAdError) {
                    onAdFailedToLoad()
                }

                override fun onAdImpression() {
                    FirebaseHelper.logEvent("native_ad_impr")
                }

                override fun onAdLoaded() {
                    FirebaseHelper.logEvent("full_native_ad_loaded")
                }
            })
            .withNativeAdOptions(adOptions)
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    /**
     * The paid-event listener is attached before onAdLoaded runs, so it is already in place when
     * the caller receives the ad.
     */
    private fun bindValueListener(onAdLoaded: (NativeAd) -> Unit, ad: NativeAd) {
        ad.setOnPaidEventListener { adValue ->
            reportAdValue(ad, adValue)
        }
        onAdLoaded(ad)
    }

    private fun reportAdValue(ad: NativeAd, adValue: AdValue) {
        AdjustHelper.trackNativeAdRevenue(ad, adValue)
    }
}

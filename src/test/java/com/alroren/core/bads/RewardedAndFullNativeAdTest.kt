/*
 * Checks that BRewardedAd and FullNativeAd report loads, impressions and paid values to the
 * analytics and attribution recorders, and that closing a rewarded ad reaches SmartInterstitialAd.
 * setUp resets the last interstitial time and clears both recorders, so counts start at zero in
 * each test. tearDown restores fill, so a later test is not left with failing loads.
 */
package com.alroren.core.bads

import android.app.Activity
import android.os.Looper
import com.adjust.sdk.Adjust
import com.google.android.gms.ads.AdsStandIn
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RewardedAndFullNativeAdTest {
    private lateinit var activity: Activity
    /**
     * The single ad_revenue entry each test expects in Adjust.tracked after one paid event.
     */
    private val revenueLine = "ad_revenue admob_sdk 0.001 USD network=stand-in"

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Counts the logged events with this name and ignores their parameters.
     */
    private fun events(name: String) = FirebaseAnalytics.logged.count { it.first == name }

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        SmartInterstitialAd.setLastShownTime(0)
        Adjust.tracked.clear()
        FirebaseAnalytics.logged.clear()
    }

    @After
    fun tearDown() {
        AdsStandIn.noFill = false
    }

    @Test
    fun aRewardedAdShowsRewardsAndItsCloseReachesTheFactory() {
        var rewarded: BRewardedAd? = null
        BRewardedAd.loadAd(activity, object : BRewardedAdLoadCallback {
            override fun onAdLoaded(wrapper: BRewardedAd, ad: RewardedAd) {
                rewarded = wrapper
            }
        })
        idle()
        var closed = false
        assertTrue(rewarded!!.showAd(activity, object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                closed = true
            }
        }))
        idle()
        assertTrue(rewarded!!.shown)
        assertTrue(closed)
        // setUp put the last shown time at 0, which reads as elapsed, so false here means the
        // rewarded ad's close set that time again.
        assertFalse(SmartInterstitialAd.getInstance().isBaseIntervalElapsed)
        assertEquals(1, events("rewarded_ad_impr"))
        assertEquals(listOf(revenueLine), Adjust.tracked.filter { it.startsWith("ad_revenue") })
    }

    @Test
    fun aFullNativeAdReportsItsLoadImpressionAndPaidValueOrItsFailure() {
        var ad: NativeAd? = null
        FullNativeAd.loadFullNativeAd(activity, "full-native", { ad = it }, {})
        idle()
        assertEquals(1, events("full_native_ad_loaded"))
        // The impression and paid events are expected right after setNativeAd, with no looper idle
        // in between.
        NativeAdView(activity).setNativeAd(ad)
        assertEquals(1, events("native_ad_impr"))
        assertEquals(listOf(revenueLine), Adjust.tracked.filter { it.startsWith("ad_revenue") })

        AdsStandIn.noFill = true
        var failed = false
        FullNativeAd.loadFullNativeAd(activity, "full-native", {}, { failed = true })
        idle()
        assertTrue(failed)
    }
}

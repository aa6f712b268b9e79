/*
 * Drives AdmobManager, its full-screen and app-open ads, and BannerAd in a Robolectric activity,
 * with AdsStandIn.noFill deciding whether loads fill. setUp resets the manager singleton,
 * AppOpenManager.isShowing and the fill switch. Each show is followed by idle(), so callbacks
 * posted to the main looper run before the next check. The shared callback appends to events,
 * whose order is asserted, and getActiveCount is expected back at 0 once every shown ad has
 * closed.
 */
package com.dallavan.core.adv2

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdsStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdmobManagerTest {
    private lateinit var activity: AppCompatActivity
    private val events = mutableListOf<String>()
    private val callback = object : BaseAd.IAdCallback {
        override fun onAdLoaded(ad: Any?) { events += "loaded" }
        override fun onAdLoadFailed(ad: Any?, errorCode: Int) { events += "failed $errorCode" }
        override fun onAdShowFailed(message: String?) { events += "show failed" }
        override fun onAdDismissed(ad: Any?) { events += "dismissed" }
        override fun onAdClicked(ad: Any?) {}
        override fun onReward() { events += "reward" }
    }

    @Before
    fun setUp() {
        AdmobManager.instance = null
        // This static flag is shared across tests, so it is cleared before each one.
        AppOpenManager.isShowing = false
        AdsStandIn.noFill = false
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun managerShowsInterstitialsPastTheirIntervalRewardedAndAppOpenAds() {
        val manager = AdmobManager.AdmobBuilder(activity.application).setInterstitialUnitId("i")
            .setRewardedUnitId("r").setRewardedInterstitialUnitId("ri").setAppOpenEnabled(true)
            .setAppOpenUnitId("o").setInterstitialIntervalSeconds(30).build()
        // build() also registers the manager as the singleton.
        assertSame(manager, AdmobManager.getInstance())
        manager.loadAds()
        idle()
        assertTrue(manager.isInterstitialReady())
        assertTrue(manager.showInterstitial(activity, false))
        idle()
        // A second interstitial inside the 30-second interval is refused;
        // setLastShowTimeAgo(31_000) puts the last show 31 s back, past 30 s, so the next one
        // shows.
        assertFalse(manager.showInterstitial(activity, false))
        manager.setLastShowTimeAgo(31_000)
        assertTrue(manager.showInterstitial(activity, false))
        idle()
        assertTrue(manager.showRewarded(activity, callback))
        idle()
        assertTrue(manager.showRewardedInterstitial(activity, callback))
        idle()
        // Only the rewarded and rewarded-interstitial shows write to events, because the
        // interstitial calls pass no callback.
        assertEquals(listOf("reward", "dismissed", "loaded", "reward", "dismissed"), events)
        var closed = false
        manager.setAppOpenListener { closed = true }
        manager.setLastShowTimeAgo(31_000)
        manager.showAppOpen(activity)
        idle()
        assertTrue(closed)
        assertEquals(0, manager.getActiveCount())
    }

    @Test
    fun aShownInterstitialReportsOnlyItsDismissalAndFullScreenAdsThatFailToShowFreeTheirSlot() {
        val manager = AdmobManager.AdmobBuilder(activity.application).setInterstitialUnitId("i")
            .setAppOpenEnabled(true).setAppOpenUnitId("o").build()
        manager.loadAds()
        idle()
        val heard = mutableListOf<String>()
        val listener = object : BInterstitialAd.OnAdListener() {
            override fun onDismissed() { heard += "dismissed" }
            override fun onFailedToShow() { heard += "failed" }
        }
        // Kept so that the same ad object, already shown, can be put back and shown a second time.
        val usedInterstitial = manager.interstitialAd.interstitialAd
        assertTrue(manager.showInterstitialWithListener(activity, listener))
        idle()
        assertEquals(listOf("dismissed"), heard)

        // The ads shown once are shown again: the platform fails to show each.
        manager.interstitialAd.interstitialAd = usedInterstitial
        // showInterstitialInternal takes the listener directly; this second show of the same ad is
        // expected to report only onFailedToShow.
        assertTrue(manager.showInterstitialInternal(activity, true, listener))
        idle()
        assertEquals(listOf("dismissed", "failed"), heard)
        // A failed show must still free its slot, or the active count would stay above 0.
        assertEquals(0, manager.getActiveCount())

        var closed = 0
        manager.setAppOpenListener { closed++ }
        val usedAppOpen = manager.appOpenManager.appOpenAd
        manager.setLastShowTimeAgo(31_000)
        manager.showAppOpen(activity)
        idle()
        // Putting the used app-open ad back makes the second show fail, yet the listener still
        // runs and the manager is expected to hold a new ad afterwards.
        manager.appOpenManager.appOpenAd = usedAppOpen
        manager.setLastShowTimeAgo(31_000)
        manager.showAppOpen(activity)
        idle()
        assertEquals(2, closed)
        assertTrue(manager.appOpenManager.appOpenAd != usedAppOpen)
    }

    @Test
    fun bannerShowsOnLoadAndLoadsAgain() {
        // initAdSdk starts the SDK for banners; after shutdownAdSdk, a further requestLoad adds no
        // event.
        AdmobManager.initAdSdk(activity)
        val container = FrameLayout(activity)
        val banner = BannerAd.Builder(activity).setAdUnitId("b").setContainer(container).setCallback(callback)
            .setSize(BannerAd.getAdaptiveBannerSize(activity)).build()
        banner.requestLoad()
        idle()
        assertEquals(View.VISIBLE, container.visibility)
        // A second requestLoad on the same banner loads again and reports a second loaded.
        banner.requestLoad()
        idle()
        assertEquals(listOf("loaded", "loaded"), events)
        AdmobManager.shutdownAdSdk(activity)
        banner.requestLoad()
        idle()
        assertEquals(listOf("loaded", "loaded"), events)
    }
}

/*
 * Checks SmartInterstitialAd's timing through UniversalAdFactory.showInterstitialAd by counting
 * the listener's opened and closed calls. Each test starts with empty remote defaults, a last
 * shown time of 0 and an ad preloaded, so the first show is allowed.
 */
package com.alroren.core.bads

import android.app.Activity
import android.os.Looper
import com.alroren.core.UniversalAdFactory
import com.google.android.gms.ads.AdListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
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
class SmartInterstitialAdTest {
    private val ads = SmartInterstitialAd.getInstance()
    private lateinit var activity: Activity
    private var opened = 0
    private var closed = 0
    private val listener = object : AdListener() {
        override fun onAdOpened() { opened++ }
        override fun onAdClosed() { closed++ }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun setUp() {
        // Remote defaults empty: 20 s base interval, 20 s more before the back-press ad.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
        SmartInterstitialAd.setLastShownTime(0)
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        SmartInterstitialAd.preloadAd(activity)
        idle()
    }

    @Test
    fun anAdShowsOnlyAfterTheBaseIntervalAndTheBackAdAfterThePremiumOneToo() {
        assertTrue(UniversalAdFactory.showInterstitialAd(activity, listener))
        idle()
        // A shown ad opens and closes once, and showing it restarts the base interval.
        assertEquals(1 to 1, opened to closed)
        assertFalse(ads.isBaseIntervalElapsed)

        // Within the base interval no ad opens, yet onAdClosed still fires, which takes closed to
        // 2.
        UniversalAdFactory.showInterstitialAd(activity, listener)
        idle()
        assertEquals(1 to 2, opened to closed)

        // 25 s ago is past the 20 s base interval but short of the 40 s the back-press ad needs;
        // 45 s ago passes both.
        SmartInterstitialAd.setLastShownTime(System.currentTimeMillis() - 25_000)
        assertTrue(ads.isBaseIntervalElapsed)
        assertFalse(ads.isPremiumIntervalElapsed)
        SmartInterstitialAd.setLastShownTime(System.currentTimeMillis() - 45_000)
        assertTrue(ads.isPremiumIntervalElapsed)
    }

    @Test
    fun aPremiumUserIsNeverShownAnAd() {
        // A premium user gets true and one closed call with no open, and the preloaded ad stays
        // loaded.
        assertTrue(UniversalAdFactory.showInterstitialAd(activity, listener, isPremium = true))
        idle()
        assertEquals(0 to 1, opened to closed)
        assertTrue(ads.isAdLoaded)
    }
}

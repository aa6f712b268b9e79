/*
 * Checks with Robolectric that NativeAdHolder hands each ad to one caller only: after a
 * getNativeAd or a loadNativeAdSimple, hasNoAds must be true again. The main looper is idled after
 * each load, so that callbacks posted by the loads run before the next assert.
 */
package com.alroren.core.bads

import android.app.Activity
import android.os.Looper
import com.google.android.gms.ads.AdsStandIn
import com.google.android.gms.ads.nativead.NativeAd
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NativeAdHolderTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @After
    fun tearDown() {
        AdsStandIn.noFill = false
    }

    @Test
    fun aNativeAdGoesToOneCallerOnly() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Drains any ads left over from other tests; 100 is only a cap, and the loop stops calling
        // once the holder is empty.
        repeat(100) { if (!NativeAdHolder.hasNoAds()) NativeAdHolder.getNativeAd(activity) }
        assertTrue(NativeAdHolder.hasNoAds())

        NativeAdHolder.preloadActivity(activity)
        idle()
        assertNotNull(NativeAdHolder.getNativeAd(activity))
        assertTrue(NativeAdHolder.hasNoAds())

        var handed: NativeAd? = null
        NativeAdHolder.loadNativeAdSimple(activity, "native", { handed = it }, {})
        idle()
        assertNotNull(handed)
        assertTrue(NativeAdHolder.hasNoAds())

        NativeAdHolder.preloadActivity(activity)
        idle()
        handed = null
        // Set only after the preload has run; the call below must still hand over an ad and leave
        // the holder empty.
        AdsStandIn.noFill = true
        NativeAdHolder.loadNativeAdSimple(activity, "native", { handed = it }, {})
        idle()
        assertNotNull(handed)
        assertTrue(NativeAdHolder.hasNoAds())
    }
}

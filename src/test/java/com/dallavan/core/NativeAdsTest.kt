/*
 * Checks native ads under Robolectric: PreloadNativeAdsList preloading through an AdmobManager
 * built with a native unit id, AdmobNativeHelper filling a container, and
 * BUtils.populateNativeAdView on a bare layout. setUp clears both singletons and the fill switch,
 * so each test builds its own. idle() runs what was posted to the main looper.
 */
package com.dallavan.core

import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.dallavan.core.adv2.AdmobManager
import com.dallavan.core.adv2.BNativeAd
import com.google.android.gms.ads.AdsStandIn
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NativeAdsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<String>()

    @Before
    fun setUp() {
        AdmobManager.instance = null
        PreloadNativeAdsList.instance = null
        AdsStandIn.noFill = false
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun headline(view: NativeAdView) = view.findViewById<TextView>(R.id.m0).text.toString()

    @Test
    fun nativeAdsArePreloadedAndShown() {
        AdmobManager.AdmobBuilder(context).setNativeUnitId("n").build()
        val list = PreloadNativeAdsList.getInstance()
        val listener = object : BNativeAd.OnAdListener {
            override fun onReady() { events += "ready" }
            override fun onExpired() { events += "expired" }
        }
        // The two filled loads give two onReady calls; the load made with no fill gives onExpired
        // and leaves the count at 2.
        list.loadAds(context, 2, listener)
        idle()
        AdsStandIn.noFill = true
        list.loadAds(context, 1, listener)
        idle()
        assertEquals(listOf("ready", "ready", "expired"), events)
        assertEquals(2, list.size())
        AdsStandIn.noFill = false
        val container = FrameLayout(context)
        // After the idle, the ad view is expected as the container's first child.
        AdmobNativeHelper.Builder(context).setAdUnitId("n").setContainer(container).build().requestAd()
        idle()
        assertEquals("Stand-in ad", headline(container.getChildAt(0) as NativeAdView))
    }

    @Test
    fun populateNativeAdViewFillsOnlyTheAssetsTheLayoutHas() {
        val view = LayoutInflater.from(context).inflate(R.layout.U, null) as NativeAdView
        // With NativeAd(null) and both flags false, the headline is filled, k0 stays empty and
        // layout U has no media view.
        BUtils.populateNativeAdView(NativeAd(null), view, false, false)
        assertEquals("Stand-in ad", headline(view))
        assertEquals("", view.findViewById<TextView>(R.id.k0).text.toString())
        assertNull(view.mediaView)
    }
}

/*
 * Inflates the app's layouts under Robolectric, so a test fails when a layout no longer holds the
 * views its code expects. One test calls every generated view binding's inflate. The other
 * inflates the timer popup and the native-ad layouts by resource id and checks the type of each
 * view looked up. Both use one lazily built inflater from a themed activity.
 */
package com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.databinding

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {

    /**
     * JUnit makes a new instance per test, so this builds one activity per test, on first use.
     */
    private val inflater: LayoutInflater by lazy {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // AppTheme supplies the theme attributes the layouts refer to, so those attributes can
        // resolve when the layouts inflate.
        activity.setTheme(R.style.AppTheme)
        LayoutInflater.from(activity)
    }

    /** Each binding throws on a missing id and fails its cast on a wrong view type. */
    @Test
    fun everyLayoutInflatesThroughItsBinding() {
        // Each entry refers to a generated inflate(LayoutInflater), and all are typed alike so one
        // loop can call them.
        val bindings: List<(LayoutInflater) -> ViewBinding> = listOf(
            ActivityMainBinding::inflate, DialogDownloadBinding::inflate,
            DialogPermissionBinding::inflate, DialogRateBinding::inflate,
            DialogRateSettingBinding::inflate, DialogRingtoneBinding::inflate,
            LayoutNativeAdsVerticalBinding::inflate, LayoutProgressBarBinding::inflate,
            NativeAdsDialogBinding::inflate, NativeAdsEmptyBinding::inflate,
            NativeAdsMainBinding::inflate, NativeAdsMainShimmerBinding::inflate,
            NativeAdsPlayBinding::inflate, NativeAdsScaleHeightBinding::inflate,
            NativeAdsScaleHeightShimmerBinding::inflate, NativeAdsSmallBinding::inflate,
            NativeAdsSmallGetStartedBinding::inflate, ShimmerNativeAdsBinding::inflate,
            ToolbarAppBinding::inflate, FragmentSplashBinding::inflate,
            FragGetStartBinding::inflate, FragmentMainBinding::inflate,
            FragmentSelectBinding::inflate, FragmentPlayerBinding::inflate,
            FragmentSaveDoneBinding::inflate, FragmentSettingBinding::inflate,
            ExitFragmentBinding::inflate, FragmentIapV1Binding::inflate,
            FragmentIap2Binding::inflate, LayoutFartItemBinding::inflate,
            LayoutCategoryItemBinding::inflate, LayoutNativeAdsFakeBinding::inflate,
            LayoutPlayerControlsBinding::inflate,
        )
        // There is no assertion: any exception from inflate fails the test.
        bindings.forEach { it(inflater) }
    }

    /** The timer popup and the native-ad views that PlayerFragment and NativeAdHelper look up. */
    @Test
    fun popupAndAdLayoutsHoldTheViewsTheCodeLooksUp() {
        // A null parent drops the root's layout parameters, which is enough when only the view
        // tree is checked.
        val popup = inflater.inflate(R.layout.t, null)
        listOf(R.id.w1, R.id.T0, R.id.W0, R.id.X0, R.id.U0, R.id.V0, R.id.Y0)
            .forEach { assertTrue(popup.findViewById<View>(it) is TextView) }
        // All five must have a NativeAdView root; only x, D and E are also checked for a
        // MediaView.
        for (layout in listOf(R.layout.x, R.layout.z, R.layout.B, R.layout.D, R.layout.E)) {
            val ad = inflater.inflate(layout, null)
            assertTrue(ad is NativeAdView)
            listOf(R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action, R.id.ad_app_name)
                .forEach { assertTrue(ad.findViewById<View>(it) is TextView) }
            assertTrue(ad.findViewById<View>(R.id.ad_icon) is ImageView)
            // Only presence is checked for the rating view, so any view type passes.
            assertTrue(ad.findViewById<View>(R.id.ad_rating) != null)
        }
        for (layout in listOf(R.layout.x, R.layout.D, R.layout.E)) {
            assertTrue(inflater.inflate(layout, null).findViewById<View>(R.id.ad_media_view) is MediaView)
        }
    }
}

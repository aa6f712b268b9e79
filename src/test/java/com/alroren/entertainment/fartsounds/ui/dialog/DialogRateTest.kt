/*
 * Tests DialogRate's remind choices, each stored through SharePreferencesUtils as a HandleRate
 * value, and the two ways its rate path ends. One test reaches the prompt after the get-started
 * interstitial. The other builds DialogRate directly with in-app rating off, where yes opens the
 * store page.
 */
package com.alroren.entertainment.fartsounds.ui.dialog

import android.view.View
import android.widget.TextView
import com.alroren.core.bads.SmartInterstitialAd
import com.alroren.entertainment.fartsounds.launchApp
import com.alroren.entertainment.fartsounds.screen
import com.alroren.entertainment.fartsounds.ui.fragment.GetStartFragment
import com.alroren.entertainment.fartsounds.utils.AdsCallbackSingleton
import com.alroren.entertainment.fartsounds.utils.HandleRate
import com.alroren.entertainment.fartsounds.utils.SharePreferencesUtils
import com.alroren.entertainment.fartsounds.waitMs
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DialogRateTest {
    /**
     * Both annotations sit on one function, so the shared ad state is reset before and after each
     * test and one test's state cannot reach another.
     */
    @Before
    @After
    fun resetAdState() = AdsCallbackSingleton.getInstance().updateAdsState(AdsCallbackSingleton.AdsState.NONE)

    private fun stored() = SharePreferencesUtils.getTypeRemindRate()

    @Test
    fun promptFollowsTheGetStartedAdAndYesTwiceAsksForAReview() {
        // ad_interval 0: the get-started interstitial is due; one is ready, so it closes after the main screen is up.
        val activity = launchApp(mapOf("ad_interval" to 0L))
        SharePreferencesUtils.setFirstOpen(false)
        // The interstitial is preloaded and given 100 ms so one is ready when Get Started is
        // clicked.
        SmartInterstitialAd.preloadAd(activity)
        waitMs(100)
        (activity.screen() as GetStartFragment).binding.tvGetStart.performClick()
        waitMs(1000)
        // The dialog under test is the newest one, opened after the click.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        fun view(id: Int) = dialog.findViewById<TextView>(id)!!
        // The first L1 click moves the dialog to a second stage, where the three texts change and
        // b0 becomes visible.
        view(R.id.L1).performClick()
        assertEquals(listOf(R.string.X, R.string.G0, R.string.I0).map(activity::getString), listOf(R.id.u1, R.id.L1, R.id.P1).map { view(it).text.toString() })
        assertTrue(dialog.findViewById<View>(R.id.b0)!!.isShown)
        view(R.id.L1).performClick()
        waitMs(1000)
        // No Play Store here: the review request fails, so nothing opens.
        assertNull(shadowOf(activity).nextStartedActivity)
        // Even though the review request fails, hideRate is stored and the prompt is closed.
        assertEquals(HandleRate.hideRate, stored())
        assertFalse(dialog.isShowing)
    }

    @Test
    fun noRemindsLaterAndWithoutInAppRatingYesOpensTheStore() {
        val activity = launchApp(mapOf("show_get_started" to false, "in_app_rating" to false))
        // Each prompt() is a new DialogRate, so its stage starts fresh while the stored value
        // carries over.
        fun prompt() = DialogRate(activity).apply { show() }
        val first = prompt().apply { binding.laterText.performClick() }
        assertEquals(HandleRate.remindThreeDay, stored())
        assertFalse(first.isShowing)
        // Yes followed by later stores remindOneDay, not the remindThreeDay that a direct later
        // stores.
        prompt().binding.run { rateNowText.performClick(); laterText.performClick() }
        assertEquals(HandleRate.remindOneDay, stored())
        prompt().binding.run { rateNowText.performClick(); rateNowText.performClick() }
        // With in_app_rating false, the second yes starts the market URI for this package.
        assertEquals("market://details?id=" + activity.packageName, shadowOf(activity).nextStartedActivity.dataString)
        assertEquals(HandleRate.hideRate, stored())
    }
}

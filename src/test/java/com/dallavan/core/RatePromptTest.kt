/*
 * Tests the rate prompt shown by BRateApp, with AppRate and PreferenceHelper holding the timing
 * rules. setUp clears AppRate.instance and builds a fresh activity. tap() clicks a view in the
 * latest dialog, lets 600 ms of looper time pass and asserts that the dialog closed. The listener
 * counts onFinish and onExit, so each test can tell which path a tap took.
 */
package com.dallavan.core

import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdsStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RatePromptTest {
    private lateinit var activity: AppCompatActivity
    private var finished = 0
    private var exited = 0
    private val listener = object : OnRateListener {
        override fun onExit() { exited++ }
        override fun onFinish() { finished++ }
    }

    @Before
    fun setUp() {
        AppRate.instance = null
        AdsStandIn.noFill = false
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    /**
     * idleFor moves the paused main looper's clock forward by ms and runs every post that falls
     * due by then.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun tap(id: Int): Dialog = ShadowDialog.getLatestDialog().also {
        assertTrue(it.isShowing)
        it.findViewById<View>(id).performClick()
        idle(600)
        assertFalse(it.isShowing)
    }

    @Test
    fun countsLaunchesAndPromptsOnceInstallDaysAndLaunchesAreReached() {
        val rate = BRateApp.Builder(activity, listener).build()
        val appRate = AppRate.getInstance(activity).setLaunchesUntilPrompt(2)
        assertFalse(rate.showRateIfEnabled())
        // The second build brings launches to the 2 needed, so only the 1-day install wait blocks
        // the prompt until it is set to 0.
        BRateApp.Builder(activity, listener).build()
        appRate.setLaunchesUntilPrompt(2).setDaysUntilPrompt(1)
        assertFalse(rate.showRateIfEnabled())
        appRate.setDaysUntilPrompt(0)
        assertTrue(rate.showRateIfEnabled())
        val title = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.J1)
        assertEquals(activity.getString(R.string.s1), title.text.toString())
    }

    @Test
    fun highStarsAndRateOpenTheStoreLowStarsOnlyCloseAndEachWaitsTheRemindInterval() {
        val rate = BRateApp.Builder(activity, listener).build()
        // Each id is paired with whether its tap must start the store: M5, L5 and T0 open it,
        // while K5 and I5 only close the dialog.
        for ((id, store) in listOf(R.id.M5 to true, R.id.L5 to true, R.id.T0 to true, R.id.K5 to false, R.id.I5 to false)) {
            // This is re-enabled on each pass, since the previous tap is expected to block showing
            // until the remind interval passes.
            PreferenceHelper.setShowRateDialog(activity, true)
            assertTrue(rate.showRateIfEnabled())
            tap(id)
            val started = shadowOf(activity).nextStartedActivity
            // nextStartedActivity removes the intent it returns, so each pass sees only its own
            // start.
            if (store) assertEquals("market://details?id=${activity.packageName}", started.dataString) else assertNull(started)
            assertFalse(rate.showRateIfEnabled())
        }
        assertEquals(5, finished)
    }

    @Test
    fun notNowWaitsNeverAskStopsAndThenShowRateFallsBackToTheExitDialog() {
        val rate = BRateApp.Builder(activity, listener).build()
        assertTrue(rate.showRate())
        // S0 means not now: the prompt then waits the remind interval, and an interval of 0 days
        // lets it show again at once.
        tap(R.id.S0)
        assertFalse(rate.showRateIfEnabled())
        AppRate.getInstance(activity).setRemindIntervalDays(0)
        assertTrue(rate.showRateIfEnabled())
        // After U0 (never ask), showRateIfEnabled stays false, but showRate still shows a dialog,
        // and W0 there reaches onExit.
        tap(R.id.U0)
        assertFalse(rate.showRateIfEnabled())
        assertTrue(rate.showRate())
        tap(R.id.W0)
        assertEquals(1, exited)
    }

    @Test
    fun aRatingStopsThePromptUntilItIsCleared() {
        val rate = BRateApp.Builder(activity, listener).build()
        val appRate = AppRate.getInstance(activity)
        appRate.markRated()
        assertFalse(rate.showRateIfEnabled())
        BRateApp.clearRated(activity)
        assertTrue(rate.showRateIfEnabled())
        tap(R.id.S0)
        // clearRated undid markRated, but after markRatedPermanently even a fresh build keeps the
        // prompt off.
        appRate.markRatedPermanently()
        BRateApp.Builder(activity, listener).build()
        assertFalse(rate.showRateIfEnabled())
    }

    @Test
    fun storeFallsBackToThePlayWebPageWithoutAStoreApp() {
        val app = activity.application
        val web = Intent(Intent.ACTION_VIEW, Uri.parse(BUtils.PLAY_URL + app.packageName))
        // Only a browser resolves the web intent, and checkActivities(true) makes starting an
        // unresolved intent throw, so rateApp must fall back to the web URL.
        shadowOf(app.packageManager).addResolveInfoForIntent(web, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" }
        })
        shadowOf(app).checkActivities(true)
        BUtils.rateApp(activity)
        assertEquals(web.data, shadowOf(activity).nextStartedActivity.data)
    }
}

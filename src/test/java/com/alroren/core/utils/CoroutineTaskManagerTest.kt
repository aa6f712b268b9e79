/*
 * Drives CoroutineTaskManager, and the ad loaders that retry through it, on Robolectric's main
 * looper, advancing its clock by exact amounts to test delays. The first test checks that
 * BRewardedAd and AdmobOpenApp retry a failed load and report a failure once, only when retries
 * are spent. The second checks timeouts and error reporting. The third checks that a token keeps
 * only one live job.
 */
package com.alroren.core.utils

import com.alroren.core.bads.AdmobOpenApp
import com.alroren.core.bads.BRewardedAd
import com.alroren.core.bads.BRewardedAdLoadCallback
import com.google.android.gms.ads.AdsStandIn
import com.google.android.gms.ads.rewarded.RewardedAd
import java.util.concurrent.TimeUnit.MILLISECONDS
import java.util.concurrent.TimeUnit.SECONDS
import kotlinx.coroutines.awaitCancellation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CoroutineTaskManagerTest {

    @After
    fun tearDown() {
        AdsStandIn.noFill = false
    }

    @Test
    fun aFailedAdLoadIsRetriedAfterItsDelayAndReportsItsFailureOnceAtTheEnd() {
        var loaded: RewardedAd? = null
        var failures = 0
        val callback = object : BRewardedAdLoadCallback {
            override fun onAdLoaded(wrapper: BRewardedAd, ad: RewardedAd) {
                loaded = ad
            }

            override fun onAdFailed() {
                failures++
            }
        }
        AdsStandIn.noFill = true
        BRewardedAd.loadAd(RuntimeEnvironment.getApplication(), callback)
        // Idling without advancing time runs only the first attempt; it fails with noFill but
        // reports nothing, because a retry is pending.
        ShadowLooper.idleMainLooper()
        assertEquals(0, failures)
        assertNull(loaded)

        AdsStandIn.noFill = false
        // Fill is restored before the retry's delay, which is at most 300 ms, runs out, so the
        // retry loads.
        ShadowLooper.idleMainLooper(300, MILLISECONDS)
        assertNotNull(loaded)
        assertEquals(0, failures)

        AdsStandIn.noFill = true
        BRewardedAd.loadAd(RuntimeEnvironment.getApplication(), callback)
        // One second covers every retry here, all without fill, so onAdFailed runs exactly once.
        ShadowLooper.idleMainLooper(1, SECONDS)
        assertEquals(1, failures)

        var appOpenLoaded = 0
        var unavailable = 0
        val listener = object : AdmobOpenApp.AppOpenListener {
            override fun onAdLoaded(appOpenAd: AdmobOpenApp?) { appOpenLoaded++ }
            override fun onAdUnavailable(appOpenAd: AdmobOpenApp?) { unavailable++ }
        }
        AdmobOpenApp.createInstance(RuntimeEnvironment.getApplication(), listener)
        ShadowLooper.idleMainLooper()
        AdsStandIn.noFill = false
        ShadowLooper.idleMainLooper(300, MILLISECONDS)
        // Loaded once and never unavailable: the retry hides the first failed attempt.
        assertEquals(1 to 0, appOpenLoaded to unavailable)

        AdsStandIn.noFill = true
        AdmobOpenApp.createInstance(RuntimeEnvironment.getApplication(), listener)
        ShadowLooper.idleMainLooper(1, SECONDS)
        assertEquals(1 to 1, appOpenLoaded to unavailable)
    }

    @Test
    fun aBlockTimesOutOrReportsItsError() {
        var timedOut = false
        CoroutineTaskManager.runWithTimeout(1_000, onTimeout = { timedOut = true }) { awaitCancellation() }
        // At 999 ms the 1,000 ms timeout has not fired; one more millisecond fires it.
        ShadowLooper.idleMainLooper(999, MILLISECONDS)
        assertFalse(timedOut)
        ShadowLooper.idleMainLooper(1, MILLISECONDS)
        assertTrue(timedOut)

        var error: Throwable? = null
        // The block's error goes to onError, not to onTimeout, and the returned job ends up
        // cancelled.
        val job = CoroutineTaskManager.runWithTimeout(1_000, onError = { error = it }) { error("no fill") }
        ShadowLooper.idleMainLooper()
        assertTrue(error is IllegalStateException)
        assertTrue(job.isCancelled)

        var ran = false
        // runOnTimeout delays its block by the given time instead of bounding how long it runs.
        CoroutineTaskManager.runOnTimeout(1_000) { ran = true }
        ShadowLooper.idleMainLooper(999, MILLISECONDS)
        assertFalse(ran)
        ShadowLooper.idleMainLooper(1, MILLISECONDS)
        assertTrue(ran)
    }

    @Test
    fun aJobStartedAgainUnderItsTokenReplacesTheOldOneAndStaysCancelable() {
        val first = CoroutineTaskManager.runCancelable("token", { awaitCancellation() })
        ShadowLooper.idleMainLooper()
        // Starting a second job under the same token cancels the first one.
        val second = CoroutineTaskManager.runCancelable("token", { awaitCancellation() })
        ShadowLooper.idleMainLooper()
        assertTrue(first.isCancelled)
        assertFalse(second.isCancelled)

        // cancelByToken cancels at once; no looper idle is needed before the check.
        CoroutineTaskManager.cancelByToken("token")
        assertTrue(second.isCancelled)
    }
}

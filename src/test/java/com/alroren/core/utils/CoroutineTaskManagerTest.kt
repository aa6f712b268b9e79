package com.alroren.core.utils

import com.alroren.core.bads.BRewardedAd
import com.alroren.core.bads.BRewardedAdLoadCallback
import com.google.android.gms.ads.AdsStandIn
import com.google.android.gms.ads.rewarded.RewardedAd
import java.util.concurrent.TimeUnit.MILLISECONDS
import kotlinx.coroutines.awaitCancellation
import org.junit.After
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
    fun aFailedAdLoadIsRetriedAfterItsDelay() {
        var loaded: RewardedAd? = null
        var failures = 0
        AdsStandIn.noFill = true
        BRewardedAd.loadAd(RuntimeEnvironment.getApplication(), object : BRewardedAdLoadCallback {
            override fun onAdLoaded(bInterstitialAd: BRewardedAd, adManagerInterstitialAd: RewardedAd) {
                loaded = adManagerInterstitialAd
            }

            override fun onAdFailed() {
                failures++
            }
        })
        ShadowLooper.idleMainLooper()
        assertTrue(failures > 0)
        assertNull(loaded)

        AdsStandIn.noFill = false
        ShadowLooper.idleMainLooper(300, MILLISECONDS)
        assertNotNull(loaded)
    }

    @Test
    fun aBlockTimesOutOrReportsItsError() {
        var timedOut = false
        CoroutineTaskManager.runWithTimeout(1_000, onTimeout = { timedOut = true }) { awaitCancellation() }
        ShadowLooper.idleMainLooper(999, MILLISECONDS)
        assertFalse(timedOut)
        ShadowLooper.idleMainLooper(1, MILLISECONDS)
        assertTrue(timedOut)

        var error: Throwable? = null
        val job = CoroutineTaskManager.runWithTimeout(1_000, onError = { error = it }) { error("no fill") }
        ShadowLooper.idleMainLooper()
        assertTrue(error is IllegalStateException)
        assertTrue(job.isCancelled)
    }
}

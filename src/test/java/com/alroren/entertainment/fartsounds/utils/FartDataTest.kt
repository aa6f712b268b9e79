/*
 * Loads the bundled sound data through FartDataSingleTon and checks it. The categories must be in
 * rank order and include hot_trend. Every sound asset must open through openFd. Every named
 * drawable must resolve. topTrendList must match the remote hot-trend ids in order. Remote-config
 * defaults are emptied before each test.
 */
package com.alroren.entertainment.fartsounds.utils

import com.alroren.core.utils.RemoteConfigHelper
import com.alroren.entertainment.fartsounds.ext.getHotTrendSound
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class FartDataTest {
    @Before
    fun setUp() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
    }

    @Test
    fun fartDataLoadsWithEverySoundAndDrawablePresent() {
        val context = RuntimeEnvironment.getApplication()
        val data = FartDataSingleTon.getInstance()
        // The singleton outlives a test; emptying the categories makes this load fill them again.
        data.fartModels.clear()
        data.loadData(context) {}
        // Polls up to 500 times, running the main looper and sleeping 10 ms, until both lists have
        // content. return@repeat only ends the current pass, so later passes still run.
        repeat(500) {
            if (data.fartModels.isNotEmpty() && data.topTrendList.isNotEmpty()) return@repeat
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        val categories = data.fartModels
        assertEquals(categories.sortedBy { it.rank }, categories)
        assertTrue(categories.any { it.id == "hot_trend" })
        val sounds = categories.flatMap { it.getListFartDataModel() }
        // openFd also fails on an asset that aapt stored compressed.
        sounds.forEach { assertTrue(it.sound, context.assets.openFd(it.sound).length > 0) }
        (categories + sounds).flatMap { listOf(it.card, it.preview, it.image, it.image_sequence) }
            .filterNot { it.isNullOrEmpty() }
            .forEach { assertNotEquals(it, 0, ResUtils.getDrawableId(context, it)) }
        val hotTrend = JSONArray(RemoteConfigHelper.getHotTrendSound())
        assertEquals((0 until hotTrend.length()).map { hotTrend.getString(it) }, data.topTrendList.map { it.id })
    }
}

package com.alroren.entertainment.fartsounds.ui.activity

import com.alroren.entertainment.fartsounds.model.BaseModel
import com.alroren.entertainment.fartsounds.ui.fragment.ExitFragment
import com.alroren.entertainment.fartsounds.ui.fragment.GetStartFragment
import com.alroren.entertainment.fartsounds.ui.fragment.MainFragment
import com.alroren.entertainment.fartsounds.ui.fragment.SplashFragment
import com.alroren.entertainment.fartsounds.utils.FartDataSingleTon
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Before
    fun setUp() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
    }

    private fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun MainActivity.screen() = supportFragmentManager.findFragmentById(R.id.F0)

    private fun waitMs(ms: Long) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    @Test
    fun splashThenGetStarted() {
        val activity = launch()
        assertTrue(activity.screen() is SplashFragment)
        waitMs(6000)
        assertTrue(activity.screen() is GetStartFragment)
    }

    @Test
    fun withoutGetStartedTheMainScreenComesNext() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("show_get_started" to false))
        val activity = launch()
        waitMs(6000)
        assertTrue(activity.screen() is MainFragment)
    }

    @Test
    fun getStartedLeadsToTheCategoryGrid() {
        val activity = launch()
        // The categories load off the main thread.
        repeat(500) { if (FartDataSingleTon.getInstance().fartModels.isEmpty()) Thread.sleep(10) }
        waitMs(6000)
        (activity.screen() as GetStartFragment).binding.tvGetStart.performClick()
        waitMs(1000)
        val main = activity.screen() as MainFragment
        val json = JSONArray(activity.assets.open("fart_data.json").reader().readText())
        val expected = (0 until json.length()).map { json.getJSONObject(it) }.sortedBy { it.getInt("rank") }.map { it.getString("id") }
        assertEquals(expected, main.items.filterIsInstance<BaseModel>().map { it.id })
        assertEquals(main.items.size, main.binding.recyclerView.adapter?.itemCount)
        assertTrue(main.binding.recyclerView.childCount > 0)
    }

    @Test
    fun backOnTheMainScreenOpensExitAndExitFinishes() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("show_get_started" to false))
        val activity = launch()
        waitMs(6000)
        activity.onBackPressed()
        waitMs(500)
        val exit = activity.screen() as ExitFragment
        exit.binding.tvExit.performClick()
        assertTrue(activity.isFinishing)
    }
}

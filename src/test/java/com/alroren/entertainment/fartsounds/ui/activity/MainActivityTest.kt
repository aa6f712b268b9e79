/*
 * Follows MainActivity's screen order: the splash first, then GetStartFragment or MainFragment
 * depending on show_get_started. Back from the main screen opens ExitFragment, whose exit button
 * finishes the activity.
 */
package com.alroren.entertainment.fartsounds.ui.activity

import com.alroren.entertainment.fartsounds.launchApp
import com.alroren.entertainment.fartsounds.screen
import com.alroren.entertainment.fartsounds.ui.fragment.ExitFragment
import com.alroren.entertainment.fartsounds.ui.fragment.GetStartFragment
import com.alroren.entertainment.fartsounds.ui.fragment.MainFragment
import com.alroren.entertainment.fartsounds.ui.fragment.SplashFragment
import com.alroren.entertainment.fartsounds.waitMs
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun splashThenGetStarted() {
        // Empty defaults leave show_get_started at its fallback of true, so GetStartFragment comes
        // after the splash.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The screen is checked straight after setup, before the looper clock moves, so the splash
        // is still up.
        assertTrue(activity.screen() is SplashFragment)
        waitMs(6000)
        assertTrue(activity.screen() is GetStartFragment)
    }

    @Test
    fun withoutGetStartedTheMainScreenComesNext() {
        assertTrue(launchApp(mapOf("show_get_started" to false)).screen() is MainFragment)
    }

    @Test
    fun backOnTheMainScreenOpensExitAndExitFinishes() {
        val activity = launchApp(mapOf("show_get_started" to false))
        activity.onBackPressed()
        // This lets the back transaction run before the fragment is read.
        waitMs(500)
        val exit = activity.screen() as ExitFragment
        exit.binding.tvExit.performClick()
        assertTrue(activity.isFinishing)
    }
}

/*
 * Checks that back on the main screen opens the exit screen, and that its stay button returns to
 * the main screen without finishing the activity; the remote-config map passed to launchApp turns
 * off the get-started screen.
 */
package com.alroren.entertainment.fartsounds.ui.fragment

import com.alroren.entertainment.fartsounds.launchApp
import com.alroren.entertainment.fartsounds.screen
import com.alroren.entertainment.fartsounds.waitMs
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExitFragmentTest {
    @Test
    fun stayGoesBackToTheMainScreen() {
        val activity = launchApp(mapOf("show_get_started" to false))
        activity.onBackPressed()
        waitMs(500)
        (activity.screen() as ExitFragment).binding.tvStay.performClick()
        waitMs(500)
        assertTrue(activity.screen() is MainFragment)
        assertFalse(activity.isFinishing)
    }
}

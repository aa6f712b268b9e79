/*
 * Shows DialogPermission over MainActivity and clicks its message text. It checks that this app's
 * details page in system settings is started, that the callback passed to newInstance ran, and
 * that the dialog is then gone.
 */
package com.alroren.entertainment.fartsounds.ui.dialog

import android.net.Uri
import android.provider.Settings
import com.alroren.entertainment.fartsounds.MyApplicationKT
import com.alroren.entertainment.fartsounds.ui.activity.MainActivity
import com.alroren.entertainment.fartsounds.ui.fragment.PlayerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DialogPermissionTest {
    /** The storage dialog of SDK 29 and below, shown as PlayerFragment shows it when the permission is refused. */
    @Test
    fun itsButtonOpensThisAppsSettingsPage() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        DialogPermission.newInstance { PlayerFragment.markGoingToBackground() }.show(activity.supportFragmentManager, "DialogPermission")
        // Runs the show transaction so findFragmentByTag can find the dialog.
        ShadowLooper.idleMainLooper()
        val dialog = activity.supportFragmentManager.findFragmentByTag("DialogPermission") as DialogPermission
        dialog.binding.messageText.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        assertEquals(Uri.parse("package:${activity.packageName}"), intent.data)
        // STATE_BACKGROUND here comes from the markGoingToBackground callback, which shows the
        // click invoked it.
        assertEquals(MyApplicationKT.STATE_BACKGROUND, MyApplicationKT.appState.get())
        // This lets the dismissal run, and only then is the fragment removed from the manager.
        ShadowLooper.idleMainLooper()
        assertNull(activity.supportFragmentManager.findFragmentByTag("DialogPermission"))
    }
}

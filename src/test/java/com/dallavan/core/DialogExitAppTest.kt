/*
 * Drives the exit dialog from DialogExitApp.Builder in a Robolectric activity, with
 * AdsStandIn.noFill deciding whether an ad load fills. exitDialog() idles the main looper after
 * build, so work the build posted has run before showExitDialog is called. tap() clicks a view in
 * the latest dialog, and exits counts calls to the exit listener.
 */
package com.dallavan.core

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdsStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DialogExitAppTest {
    private lateinit var activity: AppCompatActivity
    private var exits = 0

    @Before
    fun setUp() {
        // This flag is shared across tests, so it is reset before each one.
        AdsStandIn.noFill = false
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    private fun exitDialog(bottomSheet: Boolean = false) = DialogExitApp.Builder(activity).setAdUnitId("exit")
        .setListener { exits++ }.setUseBottomSheet(bottomSheet).build()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    private fun tap(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

    @Test
    fun showsThePreloadedAdWithCancelAndExit() {
        val exit = exitDialog()
        assertTrue(exit.showExitDialog())
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Stand-in ad", dialog.findViewById<TextView>(R.id.m0).text.toString())
        // S0 only closes the dialog; W0 and, in the bottom-sheet form, R0 reach the exit listener.
        tap(R.id.S0)
        assertFalse(dialog.isShowing)
        assertEquals(0, exits)
        assertTrue(exit.showExitDialog())
        tap(R.id.W0)
        assertEquals(1, exits)
        assertTrue(exitDialog(bottomSheet = true).showExitDialog())
        tap(R.id.R0)
        assertEquals(2, exits)
    }

    @Test
    fun exitsAtOnceWithoutAnAdOrOnceNeverShowIsChecked() {
        AdsStandIn.noFill = true
        assertFalse(exitDialog().showExitDialog())
        assertEquals(1, exits)
        AdsStandIn.noFill = false
        val exit = exitDialog()
        assertTrue(exit.showExitDialog())
        // After Z0 and S0 the next call exits without showing, so the choice is expected to
        // persist.
        tap(R.id.Z0)
        tap(R.id.S0)
        assertFalse(exit.showExitDialog())
        assertEquals(2, exits)
    }
}

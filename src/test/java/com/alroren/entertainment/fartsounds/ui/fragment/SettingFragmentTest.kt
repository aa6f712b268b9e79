/*
 * Opens the settings screen from the main screen's settings button and checks where each row leads
 * and how the sound switch behaves. Started activities are read one at a time from the activity
 * shadow's nextStartedActivity, so each click is followed by its own read before the next click.
 * The sound test expects the sound setting to be on when the screen opens, because its first click
 * must turn it off.
 */
package com.alroren.entertainment.fartsounds.ui.fragment

import android.content.Intent
import com.alroren.entertainment.fartsounds.common.AppConfig
import com.alroren.entertainment.fartsounds.launchApp
import com.alroren.entertainment.fartsounds.screen
import com.alroren.entertainment.fartsounds.ui.activity.PremiumActivity
import com.alroren.entertainment.fartsounds.ui.dialog.DialogRateSetting
import com.alroren.entertainment.fartsounds.utils.SharePreferencesUtils
import com.alroren.entertainment.fartsounds.waitMs
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingFragmentTest {
    private fun openSettings() = launchApp(mapOf("show_get_started" to false)).let { activity ->
        (activity.screen() as MainFragment).binding.btnSetting.performClick()
        waitMs(500)
        activity.screen() as SettingFragment
    }

    @Test
    fun eachRowOpensItsPage() {
        val setting = openSettings()
        val b = setting.binding
        val started = shadowOf(setting.requireActivity())
        val pkg = setting.requireContext().packageName
        assertTrue(b.title.text.endsWith(" 2.3.6 (54)"))
        b.llPrivacy.performClick()
        assertEquals(AppConfig.privacyPolicyUrl, started.nextStartedActivity.dataString)
        b.llShare.performClick()
        // Share starts a chooser, and the wrapped intent's text ends with this package name.
        val share = started.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(pkg))
        b.llFeedback.performClick()
        assertEquals("mailto:feedback@mail.example", started.nextStartedActivity.dataString)
        b.btnPremium.performClick()
        assertEquals(PremiumActivity::class.java.name, started.nextStartedActivity.component?.className)
        // Rate opens DialogRateSetting in the parent fragment manager. Its first option opens the
        // store page for this package, and its second closes the dialog.
        b.llRate.performClick()
        waitMs(100)
        val rate = setting.parentFragmentManager.findFragmentByTag("DialogRateSetting") as DialogRateSetting
        rate.binding.firstOptionText.performClick()
        assertEquals("market://details?id=$pkg", started.nextStartedActivity.dataString)
        rate.binding.secondOptionText.performClick()
        waitMs(100)
        assertNull(setting.parentFragmentManager.findFragmentByTag("DialogRateSetting"))
    }

    @Test
    fun soundSwitchFlipsTheSettingTheIconAndTheClickSound() {
        val setting = openSettings()
        val b = setting.binding
        // The shadow of the screen's SoundPool records which raw resources were played.
        val pool = shadowOf(setting.soundPool)
        // Turning sound off shows T3 and plays no click. Turning it on shows U3 and plays R.raw.a,
        // so the click sound plays only when the new setting is on.
        b.llSound.performClick()
        assertFalse(SharePreferencesUtils.isSoundOn())
        assertEquals(R.drawable.T3, shadowOf(b.icon.drawable).createdFromResId)
        assertFalse(pool.wasResourcePlayed(R.raw.a))
        b.llSound.performClick()
        assertTrue(SharePreferencesUtils.isSoundOn())
        assertEquals(R.drawable.U3, shadowOf(b.icon.drawable).createdFromResId)
        assertTrue(pool.wasResourcePlayed(R.raw.a))
    }
}

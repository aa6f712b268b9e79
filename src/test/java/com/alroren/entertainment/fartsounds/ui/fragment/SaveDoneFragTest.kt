/*
 * Follows the save path from a player's download button, through the premium screen, to the
 * save-done screen, then checks the copied file, the share intent and the ringtone flow. Before
 * each test, the remote-config defaults turn off get-started and set both click gates to 0.
 * saveFromPlayer builds MainActivity directly, so it waits for the data singleton and the launch
 * screens itself. Robolectric only records the activity the dialog starts, so the test builds the
 * premium activity by hand and finishes it, after which the save-done screen is current. The copy
 * finishes later, so each check of its result first polls with waitFor.
 */
package com.alroren.entertainment.fartsounds.ui.fragment

import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Process
import android.provider.Settings
import android.view.View
import com.alroren.entertainment.fartsounds.model.BaseModel
import com.alroren.entertainment.fartsounds.model.FartDataModel
import com.alroren.entertainment.fartsounds.screen
import com.alroren.entertainment.fartsounds.ui.activity.MainActivity
import com.alroren.entertainment.fartsounds.ui.activity.PremiumActivity
import com.alroren.entertainment.fartsounds.ui.dialog.DialogDownload
import com.alroren.entertainment.fartsounds.ui.dialog.DialogRingtone
import com.alroren.entertainment.fartsounds.ui.dialog.RingtonePerDialog
import com.alroren.entertainment.fartsounds.utils.FartDataSingleTon
import com.alroren.entertainment.fartsounds.waitMs
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R
import com.google.gson.Gson
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SaveDoneFragTest {
    @Before
    fun setUp() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf("show_get_started" to false, "percent_show_click_main" to 0, "percent_show_click_item" to 0)
        )
    }

    /** The copy runs on the IO dispatcher and reports on the main looper. */
    private fun waitFor(done: () -> Boolean) = repeat(300) { if (!done()) { Thread.sleep(10); waitMs(10) } }

    /** Grid -> "fart" category -> its first sound -> download -> submit -> premium screen closed. */
    private fun saveFromPlayer(): Pair<MainActivity, SaveDoneFrag> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits up to 5 s of real time for the categories to load.
        repeat(500) { if (FartDataSingleTon.getInstance().fartModels.isEmpty()) Thread.sleep(10) }
        // Moves the looper on far enough for the main screen to be showing before the grid is
        // read.
        waitMs(6000)
        val main = activity.screen() as MainFragment
        // The fart category is found by id among the grid's items, because an ad row can shift
        // positions. Items that are not a BaseModel count as no match.
        main.binding.recyclerView.tap(main.items.indexOfFirst { (it as? BaseModel)?.id == "fart" })
        (activity.screen() as SelectFragment).binding.list.tap(0)
        val player = activity.screen() as PlayerFragment
        // The second toolbar icon opens the download dialog, which is then found by its tag.
        player.binding.toolbarBinding.secondIconView.performClick()
        waitMs(500)
        val dialog = activity.supportFragmentManager.findFragmentByTag("DialogDownload") as DialogDownload
        dialog.binding.iconImage.performClick()
        waitMs(500)
        // Clicking the dialog's icon image started PremiumActivity. Its recorded intent is
        // launched here and finished at once, which closes the premium screen.
        val premium = shadowOf(activity).nextStartedActivity
        assertEquals(PremiumActivity::class.java.name, premium.component?.className)
        Robolectric.buildActivity(PremiumActivity::class.java, premium).setup().apply { get().finish() }.destroy()
        waitMs(1000)
        val save = activity.screen() as SaveDoneFrag
        // musicPath stays empty until the copy has finished.
        waitFor { save.musicPath.isNotEmpty() }
        return activity to save
    }

    @Test
    fun saveCopiesTheSoundToMusicAndShowsThePath() {
        val (activity, save) = saveFromPlayer()
        val file = File(save.musicPath)
        // The copy goes into a Prank_sound folder under the public Music directory.
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "Prank_sound")
        assertEquals(dir, file.parentFile)
        // The name is the sound id, an underscore, exactly twelve digits and .wav, for example
        // fart_sound_1_ followed by 12 digits.
        assertTrue(file.name, file.name.matches(Regex("fart_sound_1_\\d{12}\\.wav")))
        // A length equal to the asset's shows that the whole sound was copied.
        assertEquals(activity.assets.open("sounds/fart_sound_1.wav").readBytes().size.toLong(), file.length())
        // The path line is the R.string.Q0 text, a space, then the full path.
        assertEquals("${activity.getString(R.string.Q0)} ${save.musicPath}", save.binding.tvPath.text.toString())
        // A sound whose asset is missing
        val missing = Gson().fromJson("""{"id":"x","sound":"sounds/missing.wav"}""", FartDataModel::class.java)
        // Added with a back-stack entry and no animation, so after a short wait it is the current
        // screen.
        activity.addFragment(SaveDoneFrag.newInstance(missing), R.id.F0, addBackStack = true, needAnimation = false)
        waitMs(500)
        val failed = activity.screen() as SaveDoneFrag
        // A failed copy shows the R.string.P0 text on the save button.
        waitFor { failed.binding.tvSave.text == activity.getString(R.string.P0) }
        assertEquals(activity.getString(R.string.P0), failed.binding.tvSave.text.toString())
    }

    @Test
    fun shareSendsTheSavedFile() {
        val (activity, save) = saveFromPlayer()
        save.binding.llShare.performClick()
        // The share click starts a chooser that wraps an ACTION_SEND whose stream is the file URI
        // of the saved path.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(Uri.fromFile(File(save.musicPath)), send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }

    @Test
    fun ringtoneAsksForWriteSettingsThenSetsTheChosenType() {
        val (activity, save) = saveFromPlayer()
        // The value both settings should hold once set: the saved file's file URI as a string.
        val uri = Uri.fromFile(File(save.musicPath)).toString()
        val resolver = activity.contentResolver
        // The default ringtone and notification sound
        fun current() = listOf(Settings.System.RINGTONE, Settings.System.NOTIFICATION_SOUND).map { Settings.System.getString(resolver, it) }
        // Clears both settings and the toasts, opens the ringtone dialog and clicks the chosen
        // option, so each check starts from null and zero toasts.
        fun choose(option: (DialogRingtone) -> View) {
            ShadowToast.reset()
            Settings.System.putString(resolver, Settings.System.RINGTONE, null)
            Settings.System.putString(resolver, Settings.System.NOTIFICATION_SOUND, null)
            save.binding.llRing.performClick()
            waitMs(600)
            option(activity.supportFragmentManager.findFragmentByTag("DialogRingtone") as DialogRingtone).performClick()
            waitMs(600)
        }
        // Settings.System.canWrite asks the app op
        fun canWrite(mode: Int) = shadowOf(activity.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), activity.packageName, mode)
        // With write-settings denied, the ringtone click first shows RingtonePerDialog in the
        // fragment's child manager.
        canWrite(AppOpsManager.MODE_ERRORED)
        save.binding.llRing.performClick()
        waitMs(600)
        (save.childFragmentManager.findFragmentByTag("RingtonePerDialog") as RingtonePerDialog).binding.messageText.performClick()
        // Clicking its message opens the system write-settings page for this package.
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.action)
        assertEquals("package:${activity.packageName}", settings.dataString)
        // The settings screen answers RESULT_CANCELED whatever the user chose: the toast follows the permission.
        canWrite(AppOpsManager.MODE_ALLOWED)
        // The result arrives as canceled, yet toast R.string.M0 shows, because the app op now
        // allows writing.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null)
        assertEquals(activity.getString(R.string.M0), ShadowToast.getTextOfLatestToast())

        // The third option sets only the ringtone, the second only the notification sound and the
        // first both, each with one toast. tvNo sets nothing and shows no toast.
        choose { it.binding.thirdOptionText }
        assertEquals(listOf(uri, null), current())
        assertEquals(activity.getString(R.string.p0), ShadowToast.getTextOfLatestToast())
        choose { it.binding.secondOptionText }
        assertEquals(listOf(null, uri), current())
        choose { it.binding.firstOptionText }
        assertEquals(listOf(uri, uri), current())
        assertEquals(1, ShadowToast.shownToastCount())
        choose { it.binding.tvNo }
        assertEquals(listOf(null, null), current())
        assertEquals(0, ShadowToast.shownToastCount())
    }
}

/*
 * Exercises the sound player screen: press-and-hold playback with vibration and ripple, the loop
 * checkbox, the countdown timer, the volume bar, the image-sequence animation with its strip of
 * other categories, and the favourite toggle. Every MediaPlayer the app creates is collected in
 * players through the ShadowMediaPlayer create listener, and players.last() is taken as the one
 * the current screen drives. The listener is set before launchMain, so players made during launch
 * are also collected. open must run before any playback, because it registers the media info for
 * the chosen asset.
 */
package com.alroren.entertainment.fartsounds.ui.fragment

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.media.AudioManager
import android.media.AudioManager.STREAM_MUSIC
import android.media.MediaPlayer
import android.os.Vibrator
import android.view.MotionEvent
import android.view.View
import com.alroren.entertainment.fartsounds.launched
import com.alroren.entertainment.fartsounds.screen
import com.alroren.entertainment.fartsounds.ui.custom.MyAnimationDrawable
import com.alroren.entertainment.fartsounds.utils.FartDataSingleTon
import com.alroren.entertainment.fartsounds.waitMs
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R
import java.io.File
import java.util.TimeZone
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class PlayerFragmentTest {
    private val players = mutableListOf<MediaPlayer>().also { ShadowMediaPlayer.setCreateListener { p, _ -> it += p } }
    private val activity = launchMain()
    private val vibrator = shadowOf(activity.getSystemService(Vibrator::class.java))

    /**
     * Opens sound [index] of the "fart" category; only its asset can be played, for a minute, as
     * the running animations' frames move Robolectric's clock on while it plays.
     */
    private fun open(index: Int): PlayerFragment {
        (activity.screen() as MainFragment).binding.recyclerView.tap(1)
        (activity.screen() as SelectFragment).binding.list.tap(index)
        // The list position and the index into the category's data list are the same, so the media
        // info is registered for the asset the opened player uses.
        val sound = FartDataSingleTon.getInstance().findFartById("fart")!!.getListFartDataModel()[index].sound
        // MediaInfo takes a duration of 60000 ms and a preparation delay of 0 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity.assets.openFd(sound)), ShadowMediaPlayer.MediaInfo(60000, 0))
        return activity.screen() as PlayerFragment
    }

    /**
     * Sends one touch at (10, 10) on the ripple area. ACTION_DOWN starts a hold and ACTION_UP ends
     * it.
     */
    private fun PlayerFragment.hold(action: Int) =
        binding.rippleBackground.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, 10f, 0))

    @Test
    fun holdPlaysAndVibratesAndReleaseStopsUnlessLooped() {
        val player = open(2)
        player.hold(MotionEvent.ACTION_DOWN)
        assertTrue(players.last().isPlaying && vibrator.isVibrating && player.binding.rippleBackground.isRunning)
        player.hold(MotionEvent.ACTION_UP)
        assertFalse(players.last().isPlaying || vibrator.isVibrating || player.binding.rippleBackground.isRunning)
        // With loop checked, releasing the hold no longer stops playback, and the last assertion
        // checks that.
        player.binding.controlsBinding.checkboxLoop.performClick()
        player.hold(MotionEvent.ACTION_DOWN)
        player.hold(MotionEvent.ACTION_UP)
        assertTrue(players.last().isPlaying)
    }

    @Test
    fun timerCountsDownThenPlaysAndOffCancelsIt() {
        // The default zone is saved and restored in finally, because it is process-wide and later
        // tests would inherit it.
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata")) // a half-hour zone
        try {
            val player = open(2)
            val timer = player.binding.tvTimer
            // Opens the timer popup and clicks the option with that id inside the latest popup
            // window.
            fun option(id: Int) {
                player.binding.controlsBinding.btnTimer.performClick()
                shadowOf(activity.application).latestPopupWindow.contentView.findViewById<View>(id).performClick()
            }
            // A hold and release first, so players.last() is this screen's player when the
            // countdown ends.
            player.hold(MotionEvent.ACTION_DOWN)
            player.hold(MotionEvent.ACTION_UP)
            option(R.id.T0)
            // After 4950 ms the display reads 00:10 and nothing plays yet. Another 10000 ms passes
            // the end of the countdown, and then the sound plays and the timer view is hidden.
            waitMs(4950)
            assertEquals("00:10", timer.text.toString())
            assertFalse(players.last().isPlaying)
            waitMs(10000)
            assertTrue(players.last().isPlaying)
            assertEquals(View.GONE, timer.visibility)

            // Neither turning the timer off nor playing by hand leaves a countdown for a resume.
            option(R.id.W0)
            waitMs(1000)
            option(R.id.w1)
            assertEquals(View.GONE, timer.visibility)
            // Pausing and resuming the activity, then waiting 30 s with no playback, shows that
            // the resume started no countdown.
            launched.pause().resume()
            waitMs(30000)
            assertFalse(players.last().isPlaying)
            option(R.id.W0)
            // In the second case a countdown is set with W0 and is followed by a hold and release
            // before the resume.
            player.hold(MotionEvent.ACTION_DOWN)
            player.hold(MotionEvent.ACTION_UP)
            launched.pause().resume()
            waitMs(30000)
            assertFalse(players.last().isPlaying)
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun volumeBarFollowsAndSetsTheMusicVolume() {
        val audio = activity.getSystemService(AudioManager::class.java)
        // The stream starts at volume 3, so the bar's first progress can be checked against a
        // known value.
        audio.setStreamVolume(STREAM_MUSIC, 3, 0)
        val bar = open(2).binding.controlsBinding.volumeBinding.seekBar
        assertEquals(audio.getStreamMaxVolume(STREAM_MUSIC), bar.max)
        assertEquals(3, bar.progress)
        // The broadcast carries the system volume-change action for the music stream going from 3
        // to 5, and the bar must follow it.
        activity.sendBroadcast(
            Intent("android.media.VOLUME_CHANGED_ACTION").putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", STREAM_MUSIC)
                .putExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", 5).putExtra("android.media.EXTRA_PREV_VOLUME_STREAM_VALUE", 3)
        )
        waitMs(100)
        assertEquals(5, bar.progress)
        // A press and release at the bar's right edge moves it to the maximum, which must be
        // written back to the music stream.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, bar.width - 1f, bar.height / 2f, 0))
        }
        assertEquals(bar.max, audio.getStreamVolume(STREAM_MUSIC))

        // A closed player's bar no longer follows the volume.
        (activity.screen() as PlayerFragment).binding.toolbarBinding.firstIconView.performClick()
        waitMs(1000)
        // After the player is closed with the first toolbar icon, a change to volume 2 must leave
        // the bar at its maximum.
        activity.sendBroadcast(
            Intent("android.media.VOLUME_CHANGED_ACTION").putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", STREAM_MUSIC)
                .putExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", 2).putExtra("android.media.EXTRA_PREV_VOLUME_STREAM_VALUE", bar.max)
        )
        waitMs(100)
        assertEquals(bar.max, bar.progress)
    }

    @Test
    fun imageSequencePlaysItsFramesAndTheStripOpensAnotherCategory() {
        val player = open(0)
        // The centre pixel of each frame bitmap serves as its fingerprint, and it is compared with
        // the centre pixel of the image view's bitmap.
        val frames = listOf(R.drawable.frame_fart_1, R.drawable.frame_fart_2).map {
            BitmapFactory.decodeResource(activity.resources, it).let { b -> b.getPixel(b.width / 2, b.height / 2) }
        }
        // The frames are read, and each next frame decoded, off the main thread.
        val loaded = (PlayerFragment::class.java.getDeclaredField("imageAnimation").apply { isAccessible = true }
            .get(player) as MyAnimationDrawable).frames
        // Up to 300 rounds of 10 ms real sleep plus 10 ms on the looper, until the animation's
        // frame list is filled.
        repeat(300) { if (loaded.isEmpty()) { Thread.sleep(10); waitMs(10) } }
        player.hold(MotionEvent.ACTION_DOWN)
        fun shown() = (player.binding.ivItem.drawable as BitmapDrawable).bitmap.let { it.getPixel(it.width / 2, it.height / 2) }
        assertEquals(frames[0], shown())
        // The running animations move the clock on at first. From the start of a frame on, each next
        // frame has time to decode while the shown one lasts its 150 ms.
        waitMs(1)
        // Waits for the first frame change, so the samples below start at a frame boundary.
        val before = shown()
        repeat(300) { if (shown() == before) { Thread.sleep(10); waitMs(1) } }
        // Four samples 150 ms apart, one per frame. The 50 ms sleep gives each next frame real
        // time to decode.
        val seen = (0..3).map { shown().also { Thread.sleep(50); waitMs(150) } }
        // The two frames must alternate from whichever one shows first. With frames A and B the
        // samples are A, B, A, B or B, A, B, A.
        assertEquals(if (seen[0] == frames[0]) frames + frames else frames.reversed() + frames.reversed(), seen)
        // Unlike sound 2 in the hold test, this sound's hold must not vibrate.
        assertFalse(vibrator.isVibrating)
        player.hold(MotionEvent.ACTION_UP)

        // The first item of the player's strip opens the first loaded category that is neither
        // fart nor hot_trend.
        player.binding.list.tap(0)
        val next = FartDataSingleTon.getInstance().fartModels.first { it.id != "fart" && it.id != "hot_trend" }
        val select = activity.screen() as SelectFragment
        assertEquals(next.name, select.binding.toolbarBinding.titleView.text)
        assertEquals(next.getListFartDataModel().map { it.name }, select.binding.list.titles())
    }

    @Test
    fun favouriteTogglePersistsAndTheFavouritesListFollows() {
        // Favourites are stored in this file in the app's files directory as a JSON array of sound
        // objects.
        val file = File(activity.filesDir, "FartFavorite.json")
        // Clicks the favourite icon, then polls up to 300 times, sleeping and running the looper,
        // until the latest toast text matches the expected one.
        fun toggle(player: PlayerFragment, toast: Int) {
            player.binding.toolbarBinding.thirdIconView.performClick()
            repeat(300) { if (ShadowToast.getTextOfLatestToast() != activity.getString(toast)) { Thread.sleep(10); waitMs(10) } }
            assertEquals(activity.getString(toast), ShadowToast.getTextOfLatestToast())
        }
        toggle(open(2), R.string.c)
        // Sound index 2 of the fart category has id fart_sound_3, and it must be the file's first
        // entry.
        assertEquals("fart_sound_3", JSONArray(file.readText()).getJSONObject(0).getString("id"))

        (activity.screen() as PlayerFragment).binding.toolbarBinding.firstIconView.performClick()
        waitMs(1000)
        (activity.screen() as SelectFragment).binding.toolbarBinding.fourthIconView.performClick()
        waitMs(1000)
        val favourites = activity.screen() as SelectFragment
        // Back on the category list, the fourth toolbar icon opens the favourites list, which now
        // holds only Fart 3.
        assertEquals(listOf("Fart 3"), favourites.binding.list.titles())

        favourites.binding.list.tap(0)
        val player = activity.screen() as PlayerFragment
        toggle(player, R.string.K0)
        // Toggling again from the favourites list empties the file. Going back must return to the
        // same favourites screen object, which is now empty.
        assertEquals(0, JSONArray(file.readText()).length())
        player.binding.toolbarBinding.firstIconView.performClick()
        waitMs(1000)
        assertEquals(favourites, activity.screen())
        assertEquals(0, favourites.binding.list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, favourites.binding.llEmpty.visibility)
    }
}

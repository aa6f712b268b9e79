/*
 * Drives FlashUtils against one camera added to the CameraManager shadow, and records every torch
 * change, in order, through a torch callback. Time moves only through the local waitMs, which runs
 * the main looper's queued tasks up to the given offset, so each blink step can be seen at an
 * exact millisecond.
 */
package com.alroren.entertainment.fartsounds.utils

import android.hardware.camera2.CameraManager
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class FlashUtilsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val flash = FlashUtils.getInstance()
    /** Every torch change, in order. */
    private val torch = mutableListOf<Boolean>()

    private fun waitMs(ms: Long) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    @Before
    fun setUp() {
        val camera = context.getSystemService(CameraManager::class.java)
        // Camera 0 with default characteristics is the only camera, so the utility has exactly one
        // torch to switch.
        shadowOf(camera).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        camera.registerTorchCallback(object : CameraManager.TorchCallback() {
            override fun onTorchModeChanged(cameraId: String, enabled: Boolean) {
                torch += enabled
            }
        }, null)
        // Preferences are set up here. The first test relies on the flash setting being on until
        // it turns it off.
        SharePreferencesUtils.init(context)
    }

    @Test
    fun delayedFlashLightsForTwoSecondsOnlyWhenTheSettingIsOn() {
        flash.startFlashDelayed(context)
        // The light turns on at once and stays on through 1999 ms, and at 2000 ms it turns off.
        waitMs(1999)
        assertEquals(listOf(true), torch)
        waitMs(1)
        assertEquals(listOf(true, false), torch)

        torch.clear()
        SharePreferencesUtils.setFlashOn(false)
        flash.startFlashDelayed(context)
        waitMs(2000)
        // With the setting off, the delayed flash only sends the torch an off change.
        assertEquals(listOf(false), torch)
    }

    @Test
    fun loopBlinksUntilStopped() {
        flash.startFlashLoop(context)
        waitMs(50)
        assertEquals(listOf(true), torch)
        waitMs(100)
        // By 150 ms the loop has turned the light off and on again once.
        assertEquals(listOf(true, false, true), torch)
        flash.stopFlash(context)
        waitMs(1000)
        // After the stop, the first three changes stay as they were and every later change is off.
        assertEquals(listOf(true, false, true), torch.take(3))
        assertEquals(false, torch.drop(3).any { it })

        // Stopped while its off step is pending and started again at once: one loop blinks.
        torch.clear()
        flash.startFlashLoop(context)
        waitMs(50)
        // Stop and restart at 50 ms. The fixed expected list leaves no room for changes from a
        // second running loop.
        flash.stopFlash(context)
        flash.startFlashLoop(context)
        waitMs(200)
        flash.stopFlash(context)
        assertEquals(listOf(true, false, true, false, true, false, false), torch)
    }
}

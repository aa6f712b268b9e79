/*
 * Drives the device torch through CameraManager, either as one flash that turns off after 2 s or
 * as a blink loop run by FlashTurnOnRunnable. Both starts store the context and a new main-looper
 * Handler in fields that the runnable reads on every step, and stopFlash clears that handler to
 * end the loop. Callers share one instance from getInstance.
 */
package com.alroren.entertainment.fartsounds.utils

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.camera2.CameraManager
import android.os.Handler
import android.os.Looper

class FlashUtils {

    /**
     * Built once and reused by every loop start; it holds this object, so new context and handler
     * values reach a loop already running.
     */
    private var runnableTurnOn: FlashTurnOnRunnable = FlashTurnOnRunnable(this)

    var context: Context? = null

    var handler: Handler? = null

    fun startFlashDelayed(context: Context?) {
        this.context = context
        // Replaces any earlier handler, so stopFlash can remove only steps posted on the newest
        // one.
        handler = Handler(Looper.getMainLooper())
        // Lights only when the flash setting is on, while the off step after 2000 ms runs either
        // way.
        FlashUtils.turnOnTorch(context, SharePreferencesUtils.isFlashOn())
        handler?.postDelayed({
            turnOffTorch(context)
        }, 2000)
    }

    fun startFlashLoop(context: Context?) {
        this.context = context
        handler = Handler(Looper.getMainLooper())
        // The first light comes 50 ms after this call, then the torch toggles every 50 ms, a 100
        // ms cycle.
        handler?.postDelayed(runnableTurnOn, 50)
    }

    /**
     * Removes every step still pending on the handler, the loop's off step included, so a loop
     * started right after runs alone. Nulling the handler also ends the loop.
     */
    fun stopFlash(context: Context?) {
        handler?.removeCallbacksAndMessages(null)
        handler = null
        turnOffTorch(context)
    }

    private object Holder {
        @SuppressLint("StaticFieldLeak")
        val INSTANCE = FlashUtils()
    }

    companion object {
        @JvmStatic
        fun getInstance(): FlashUtils {
            return Holder.INSTANCE
        }

        @JvmStatic
        fun turnOnTorch(context: Context?, isFlashOn: Boolean = true) {
            if (!isFlashOn) return
            try {
                val cam: CameraManager? =
                    context?.getSystemService(Context.CAMERA_SERVICE) as? CameraManager
                cam?.let {
                    try {
                        // Takes the first camera id; an empty list or a camera without a torch
                        // throws here and is only printed.
                        val cameraId: String = it.cameraIdList[0]
                        cam.setTorchMode(cameraId, true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (_: Exception) {
            }
        }

        @JvmStatic
        fun turnOffTorch(context: Context?, isFlashOn: Boolean = true) {
            if (!isFlashOn) return
            try {
                val cam: CameraManager? =
                    context?.getSystemService(Context.CAMERA_SERVICE) as? CameraManager
                cam?.let {
                    try {
                        val cameraId: String = it.cameraIdList[0]
                        cam.setTorchMode(cameraId, false)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (_: Exception) {
            }
        }
    }
}

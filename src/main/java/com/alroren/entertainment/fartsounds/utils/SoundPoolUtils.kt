/*
 * Null-tolerant wrappers around SoundPool stop, unload and release that swallow any exception, so
 * a missing pool or a failing call leaves the caller unaffected.
 */
package com.alroren.entertainment.fartsounds.utils

import android.media.SoundPool

object SoundPoolUtils {
    @JvmStatic
    fun stop(soundPool: SoundPool?, soundId: Int) {
        try {
            soundPool?.stop(soundId)
        } catch (_: Exception) {
        }
    }

    @JvmStatic
    fun unload(soundPool: SoundPool?, soundId: Int) {
        try {
            soundPool?.unload(soundId)
        } catch (_: Exception) {
        }
    }

    @JvmStatic
    fun release(soundPool: SoundPool?) {
        try {
            soundPool?.release()
        } catch (_: Exception) {
        }
    }
}

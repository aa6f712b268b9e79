/*
 * Rejects repeated taps or touches that arrive within a debounce window, keeping separate
 * last-accepted timestamps for taps and touches in shared singleton state.
 */
package com.alroren.entertainment.fartsounds.utils

import com.alroren.entertainment.fartsounds.common.AppConfig
import kotlin.math.abs

object ClickUtil {
    private var lastTapTime = 0L
    private var lastTouchTime = 0L

    fun isTapDebounced(debounce: Long = 500): Boolean {
        // Only accepted events move the timestamp, so a rejected tap does not extend the window;
        // abs also catches a clock set backwards.
        val result = abs(System.currentTimeMillis() - lastTapTime) < debounce
        if (!result) {
            lastTapTime = System.currentTimeMillis()
        }
        return result
    }

    fun isTouchDebounced(debounce: Long = AppConfig.debounceMillis): Boolean {
        val result = abs(System.currentTimeMillis() - lastTouchTime) < debounce
        if (!result) {
            lastTouchTime = System.currentTimeMillis()
        }
        return result
    }
}

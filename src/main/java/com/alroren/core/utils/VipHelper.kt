/*
 * Keeps one free-use counter in private SharedPreferences, read with a default of 1 when unset.
 * addFreeUse raises it, tryConsumeFreeUse lowers it, and isFreeUseExceeded compares it with a
 * limit. A null context makes each of them return false.
 */
package com.alroren.core.utils

import android.content.Context
import androidx.core.content.edit
import kotlin.jvm.JvmStatic

object VipHelper {

    const val PREF_NAME = "com.vip_pref.keys.bvip_helper"
    const val KEY_FREE_USE = "com.vip_pref.keys.free_use"

    @JvmStatic
    fun tryConsumeFreeUse(context: Context?): Boolean {
        context?.let {
            val sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            val numberFreeUse = sharedPref.getInt(KEY_FREE_USE, 1)
            // Only counts above 1 are consumed, so 3 becomes 2 and returns true, while 1 or an
            // unset key returns false and stays unchanged.
            if (numberFreeUse > 1) {
                sharedPref.edit { putInt(KEY_FREE_USE, numberFreeUse - 1) }
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun addFreeUse(context: Context?): Boolean {
        context?.let {
            val sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            val numberFreeUse = sharedPref.getInt(KEY_FREE_USE, 1)
            sharedPref.edit { putInt(KEY_FREE_USE, numberFreeUse + 1) }
            return true
        }
        return false
    }

    @JvmStatic
    fun isFreeUseExceeded(context: Context?, maxFreeUse: Int = 3): Boolean {
        context?.let {
            val sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            val numberFreeUse = sharedPref.getInt(KEY_FREE_USE, 1)
            // With the default limit of 3, a stored 4 counts as exceeded.
            if (numberFreeUse > maxFreeUse) {
                return true
            }
        }
        return false
    }
}

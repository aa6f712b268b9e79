/*
 * Keeps the app's persisted flags and settings in two preference files. Premium state and generic
 * long values go to the file named by PremiumPrefKey and take a context on each call. The other
 * methods use the prefs and editor cached by init, so init must run first, or reads return their
 * defaults and writes are dropped. Effect, flash, sound and vibrator switches default to on.
 */
package com.alroren.entertainment.fartsounds.utils

import android.content.Context
import android.content.SharedPreferences

object SharePreferencesUtils {
    private const val PREFS_NAME = "share_preferences_fart"
    private const val DEFAULT_TIME = 0L

    /**
     * Names the premium file and key; this PREFS_NAME shadows the outer one, so premium state
     * lives in its own file.
     */
    object PremiumPrefKey {
        private val PREFS_NAME = "PremiumPrefKey"
        private val KEY_IS_PREMIUM = "PREF_IS_PREMIUM"

        fun getPrefsName(): String {
            return PREFS_NAME
        }

        fun getKeyIsPremium(): String {
            return KEY_IS_PREMIUM
        }
    }

    open fun isPremium(context: Context): Boolean {
        val sharedPreferences = context.getSharedPreferences(
            PremiumPrefKey.getPrefsName(), Context.MODE_PRIVATE
        )
        return sharedPreferences.getBoolean(PremiumPrefKey.getKeyIsPremium(), false)
    }

    open fun setPremium(context: Context?, isPremium: Boolean) {
        val sharedPreferences = context?.getSharedPreferences(
            PremiumPrefKey.getPrefsName(), Context.MODE_PRIVATE
        )
        sharedPreferences?.edit()?.putBoolean(PremiumPrefKey.getKeyIsPremium(), isPremium)?.apply()
    }

    /**
     * Reads from the premium file, not the one init opens; a null context gives defaultValue.
     */
    open fun getLong(context: Context?, key: String, defaultValue: Long): Long {
        val sharedPreferences = context?.getSharedPreferences(
            PremiumPrefKey.getPrefsName(), Context.MODE_PRIVATE
        )
        return sharedPreferences?.getLong(key, defaultValue) ?: defaultValue
    }

    open fun putLong(context: Context?, key: String, value: Long) {
        val sharedPreferences = context?.getSharedPreferences(
            PremiumPrefKey.getPrefsName(), Context.MODE_PRIVATE
        )
        sharedPreferences?.edit()?.putLong(key, value)?.apply()
    }

    fun init(context: Context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // One editor is reused; each setter puts a value on it and calls apply, which writes every
        // pending put.
        prefsEditor = prefs?.edit()
    }

    // Returns whether this is the first play and clears the flag
    fun consumeFirstPlay(): Boolean {
        val result = prefs?.getBoolean(KEY_IS_FIRST_PLAY, true) ?: true
        // Cleared on every call, so after init only the first call ever returns true.
        prefsEditor?.putBoolean(KEY_IS_FIRST_PLAY, false)?.apply()
        return result
    }

    fun setTimeShowRate(time: Long) {
        prefsEditor?.putLong(KEY_TIME_SHOW_RATE, time)?.apply()
    }

    fun getTimeShowRate(): Long {
        // Returns 0 when never set.
        return prefs?.getLong(KEY_TIME_SHOW_RATE, DEFAULT_TIME) ?: DEFAULT_TIME
    }


    fun setTypeRemindRate(type: String) {
        // Stores the current time with the type; HandleRate measures its reminder delay from this
        // time.
        setTimeShowRate(System.currentTimeMillis())
        prefsEditor?.putString(KEY_TYPE_REMIND_RATE, type)?.apply()
    }

    fun getTypeRemindRate(): String {
        return prefs?.getString(KEY_TYPE_REMIND_RATE, "") ?: ""

    }

    fun isFirstOpen(): Boolean {
        return prefs?.getBoolean(KEY_IS_FIRST_OPEN, true) ?: true
    }

    fun setFirstOpen(isFirst: Boolean) {
        prefsEditor?.putBoolean(KEY_IS_FIRST_OPEN, isFirst)?.apply()
    }

    /**
     * Null until init runs, so getters fall back to defaults and setters do nothing.
     */
    private var prefs: SharedPreferences? = null
    private var prefsEditor: SharedPreferences.Editor? = null
    private const val KEY_CHECK_SWITCH_EFFECT = "com.alroren.fart.sound.KEY_CHECK_SWITCH_EFFECT"
    private const val KEY_CHECK_SWITCH_SOUND = "com.alroren.fart.sound.KEY_CHECK_SWITCH_SOUND"
    private const val KEY_CHECK_SWITCH_FLASH = "com.alroren.fart.sound.KEY_CHECK_SWITCH_FLASH"
    private const val KEY_CHECK_SWITCH_VIBRATOR = "com.alroren.fart.sound.KEY_CHECK_SWITCH_VIBRATOR"
    const val KEY_TIME_SHOW_RATE = "TIME_SHOW_RATE"
    const val KEY_TYPE_REMIND_RATE = "TYPE_REMIND_RATE"
    private const val KEY_IS_FIRST_OPEN = "IS_FIRST_OPEN"
    private const val KEY_IS_FIRST_PLAY = "IS_FIRST_PLAY"

    /**
     * Each switch setter returns the result of apply, or null when init has not run.
     */
    fun setEffectOn(isOn: Boolean) =
        prefsEditor?.putBoolean(KEY_CHECK_SWITCH_EFFECT, isOn)?.apply()

    fun setFlashOn(isOn: Boolean) =
        prefsEditor?.putBoolean(KEY_CHECK_SWITCH_FLASH, isOn)?.apply()

    fun setSoundOn(isOn: Boolean) =
        prefsEditor?.putBoolean(KEY_CHECK_SWITCH_SOUND, isOn)?.apply()

    fun setVibratorOn(isOn: Boolean) =
        prefsEditor?.putBoolean(KEY_CHECK_SWITCH_VIBRATOR, isOn)?.apply()

    fun isEffectOn(): Boolean {
        return prefs?.getBoolean(KEY_CHECK_SWITCH_EFFECT, true) ?: true
    }

    fun isFlashOn(): Boolean {
        return prefs?.getBoolean(KEY_CHECK_SWITCH_FLASH, true) ?: true
    }

    fun isSoundOn(): Boolean {
        return prefs?.getBoolean(KEY_CHECK_SWITCH_SOUND, true) ?: true
    }

    fun isVibratorOn(): Boolean {
        return prefs?.getBoolean(KEY_CHECK_SWITCH_VIBRATOR, true) ?: true
    }
}

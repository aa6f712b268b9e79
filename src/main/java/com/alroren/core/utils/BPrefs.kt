/*
 * Stores consent and in-app rating flags in one private SharedPreferences file through a prefs and
 * editor pair that init caches. Before init, reads return their defaults and writes do nothing.
 */
package com.alroren.core.utils

import android.content.Context
import android.content.SharedPreferences

object BPrefs {

    private const val prefsName = "share_preferences_bprefs"
    private var prefs: SharedPreferences? = null
    private const val keyUmpObtained: String = "key_ump_obtained"
    private const val keyUmpDoNotTrack: String = "key_ump_do_not_track"
    private const val keyInAppRating = "key_in_app_rating"
    private var editor: SharedPreferences.Editor? = null

    /**
     * Only the first call opens the file; later calls keep the cached pair.
     */
    fun init(context: Context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            editor = prefs?.edit()
        }
    }

    @JvmStatic
    fun isInAppRatingDone(): Boolean
        = prefs?.getBoolean(keyInAppRating, false) ?: false

    fun isDoNotTrack(): Boolean
            = prefs?.getBoolean(keyUmpDoNotTrack, false) ?: false

    /**
     * Unlike the other flags, an unset key or a missing init reads as true.
     */
    fun isUmpObtained(): Boolean
            = prefs?.getBoolean(keyUmpObtained, true) ?: true

    fun setRated(didRate: Boolean = true) {
        editor?.putBoolean(keyInAppRating, didRate)?.apply()
    }

    fun setUmpObtained(obtained: Boolean) = editor?.putBoolean(keyUmpObtained, obtained)?.apply()
    fun setDoNotTrack(doNotTrack: Boolean) = editor?.putBoolean(keyUmpDoNotTrack, doNotTrack)?.apply()


}

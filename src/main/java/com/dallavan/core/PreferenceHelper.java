/*
 * Static getters and setters over the private SharedPreferences file PREFS_NAME. Each call opens
 * the file through getPreferences, and each write uses apply. A read right after a write in the
 * same process therefore sees the new value, while the disk write may still be pending. Missing
 * keys read as defaults: flags as true, and dates and counts as 0. A fresh install is therefore
 * allowed to rate and counts as a first launch.
 */
package com.dallavan.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

/**
 * The rate prompt's and the exit dialog's state, in one SharedPreferences file.
 */
public final class PreferenceHelper {

    public static final String PREFS_NAME = "com.dallavan.core.prefs";
    public static final String KEY_RATE_ALLOWED = "rate_allowed";
    public static final String KEY_INSTALL_DATE = "install_date";
    public static final String KEY_LAUNCH_COUNT = "launch_count";
    public static final String KEY_REMIND_DATE = "remind_date";
    public static final String KEY_RATING_ENABLED = "rating_enabled";
    public static final String KEY_APP_KEY = "app_key";

    private PreferenceHelper() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void setRateAllowed(Context context, boolean allowed) {
        getPreferences(context).edit().putBoolean(KEY_RATE_ALLOWED, allowed).apply();
    }

    public static boolean isRateAllowed(Context context) {
        // Defaults to true, so the prompt is allowed until something writes false.
        return getPreferences(context).getBoolean(KEY_RATE_ALLOWED, true);
    }

    /** "Never ask": the prompt stops until reset. */
    public static void setNeverAskRate(Context context) {
        setRateAllowed(context, false);
    }

    /**
     * An answer that closes the dialog (a rating or "not now") passes false: the answer's date
     * becomes the remind date, so the prompt waits AppRate's remind interval. True clears it.
     */
    public static void setShowRateDialog(Context context, boolean show) {
        // 0 means no remind date, the same value a missing key reads as in getRemindDate.
        getPreferences(context).edit().putLong(KEY_REMIND_DATE, show ? 0 : new Date().getTime()).apply();
    }

    public static long getRemindDate(Context context) {
        return getPreferences(context).getLong(KEY_REMIND_DATE, 0);
    }

    public static void setInstallDate(Context context) {
        getPreferences(context).edit().putLong(KEY_INSTALL_DATE, new Date().getTime()).apply();
    }

    public static long getInstallDate(Context context) {
        return getPreferences(context).getLong(KEY_INSTALL_DATE, 0);
    }

    /**
     * True until setInstallDate runs, and true again after clearRateData or reset removes the key.
     */
    public static boolean isFirstLaunch(Context context) {
        return getInstallDate(context) == 0;
    }

    public static void setLaunchCount(Context context, int count) {
        getPreferences(context).edit().putInt(KEY_LAUNCH_COUNT, count).apply();
    }

    public static int getLaunchCount(Context context) {
        return getPreferences(context).getInt(KEY_LAUNCH_COUNT, 0);
    }

    public static void setRatingEnabled(Context context, boolean enabled) {
        getPreferences(context).edit().putBoolean(KEY_RATING_ENABLED, enabled).apply();
    }

    public static boolean isRatingEnabled(Context context) {
        return getPreferences(context).getBoolean(KEY_RATING_ENABLED, true);
    }

    public static void setAppKey(Context context, String appKey) {
        getPreferences(context).edit().putString(KEY_APP_KEY, appKey).apply();
    }

    /** Forgets the install date, launch count and remind date. */
    public static void clearRateData(Context context) {
        // Leaves rate_allowed, rating_enabled and app_key as they are, so a "never ask" choice
        // survives this call and only reset lifts it.
        getPreferences(context).edit().remove(KEY_INSTALL_DATE).remove(KEY_LAUNCH_COUNT)
                .remove(KEY_REMIND_DATE).apply();
    }

    /** Starts the rate prompt over: its data is cleared and it is allowed again. */
    public static void reset(Context context) {
        clearRateData(context);
        setRateAllowed(context, true);
    }
}

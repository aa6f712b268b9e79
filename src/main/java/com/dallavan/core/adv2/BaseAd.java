/*
 * Holds the state and load gating shared by every ad type: the context, ad unit id and callback, a
 * loading flag and a destroyed flag. A preferences flag stored under PREFS_NAME turns ads off
 * across the app; requestLoad checks it and the loading flag before calling the subclass's load.
 * Subclasses must clear loading in their load callbacks, otherwise every later requestLoad returns
 * early.
 */
package com.dallavan.core.adv2;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.AdRequest;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base Ad component for Java.
 */
public abstract class BaseAd {

    public static final String PREFS_NAME = "com.ad_base.prefs";
    public static final String DISABLE_AD_KEY = "com.ad_base.prefs.disable_ad";

    public static void setAdsDisabled(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        sharedPreferences.edit().putBoolean(DISABLE_AD_KEY, true).apply();
    }

    public static void setAdsEnabled(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(DISABLE_AD_KEY, false).apply();
    }

    public static boolean isAdsDisabled(Context context) {
        // A null context counts as ads enabled, and so does a missing key.
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            return sharedPreferences.getBoolean(DISABLE_AD_KEY, false);
        }
        return false;
    }

    public interface IAdCallback {
        void onAdLoaded(Object ad);
        void onAdLoadFailed(Object ad, int errorCode);
        void onAdShowFailed(String message);
        void onAdDismissed(Object ad);
        void onAdClicked(Object ad);
        void onReward();
    }

    /**
     * Stays true from requestLoad until a subclass load callback resets it.
     */
    public AtomicBoolean loading = new AtomicBoolean(false);
    public AdmobManager admobManager;
    /**
     * Set to true by destroy and never reset to false in this class.
     */
    public final AtomicBoolean destroyed = new AtomicBoolean(false);

    public Context context;
    public String adUnitId;
    public IAdCallback callback;

    public BaseAd(Context context, String adUnitId, IAdCallback callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.callback = callback;
    }

    /**
     * Returns a new default request on each call; subclasses can override it to add targeting.
     */
    public AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    public void requestLoad() {
        if (isAdsDisabled(context)) {
            return;
        }
        if (loading.get()) {
            return;
        }
        loading.set(true);
        load();
    }

    public abstract void load();

    public void destroy() {
        destroyed.set(true);
    }

    public void setAdmobManager(AdmobManager admobManager) {
        this.admobManager = admobManager;
    }
}

/*
 * Loads and shows one app-open ad at a time. The load callback made in the constructor stores the
 * ad and its load time, and isAdAvailable treats it as usable for four hours. showAd shows it only
 * when no other full-screen ad is counted, the AdmobManager interval allows it, and ads are not
 * disabled. The full-screen callback keeps activeCount and isShowing in step, drops the used ad,
 * loads the next and tells the listener. setAdManager must be called before showAd, which uses
 * adManager without a null check.
 */
package com.dallavan.core.adv2;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

public class AppOpenManager {

    public static final String TAG = AppOpenManager.class.getSimpleName();
    public AppOpenAd appOpenAd = null;
    public final String adUnitId;

    public BaseAd.IAdCallback callback;
    public AdmobManager adManager;
    public long loadTimeMs = 0;

    /**
     * Static, so shared by every AppOpenManager; set when the ad appears and cleared on dismissal,
     * not on a failed show.
     */
    public static boolean isShowing = false;
    /**
     * Once set by disable it is never cleared here; it stops showing but not loading.
     */
    public final AtomicBoolean disabled = new AtomicBoolean(false);

    public final int orientation;
    public final Application application;
    public final AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public OnAppOpenAdListener listener;

    public AppOpenManager(Application application, String adUnitId) {
        this(application, adUnitId, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT);
    }

    public AppOpenManager(Application application, String adUnitId, int orientation) {
        this.orientation = orientation;
        this.application = application;
        this.adUnitId = adUnitId;
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {

            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                appOpenAd = ad;
                loadTimeMs = (new Date()).getTime();
                if (callback != null) {
                    callback.onAdLoaded(AppOpenManager.this);
                }
                Log.d(TAG, "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError error) {
                if (callback != null) {
                    callback.onAdLoadFailed(AppOpenManager.this, error.getCode());
                }
                Log.d(TAG, "onAdFailedToLoad");
            }
        };

    }


    public final AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    public boolean isAdAvailable() {
        // Example: an ad loaded at 10:00 counts as available until just before 14:00; with no ad
        // it is unavailable whatever loadTimeMs holds.
        return (appOpenAd != null) && isLoadedWithinHours(4);
    }

    public void loadAd() {
        if (AdmobManager.shouldSkipAds(application)) return;
        // No request is made while ads are disabled or a fresh ad is held; a stale ad is replaced
        // when the new one arrives.
        if (isAdAvailable()) return;
        AppOpenAd.load(application, adUnitId, createAdRequest(), orientation, loadCallback);
        Log.d(TAG, "loadAd");
    }

    public void disable() {
        disabled.set(true);
    }

    public void setCallback(BaseAd.IAdCallback callback) {
        this.callback = callback;
    }

    public void setAdManager(AdmobManager adManager) {
        this.adManager = adManager;
    }

    public void setListener(OnAppOpenAdListener listener) {
        this.listener = listener;
    }

    public boolean showAd(Activity activity) {
        if ((!isShowing) && isAdAvailable()) {
            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    if (callback != null) {
                        callback.onAdDismissed(AppOpenManager.this);
                    }
                    adManager.decrementActiveCount();
                    // Cleared before loadAd so isAdAvailable is false and a new request goes out.
                    appOpenAd = null;
                    isShowing = false;
                    loadAd();
                    if (listener != null) {
                        listener.onAdClosed();
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Nothing was counted; the failed ad is dropped and replaced, and the listener
                    // hears the close so a waiting screen goes on.
                    if (callback != null) {
                        callback.onAdShowFailed(adError.getMessage());
                    }
                    appOpenAd = null;
                    loadAd();
                    if (listener != null) {
                        listener.onAdClosed();
                    }
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    isShowing = true;
                    adManager.incrementActiveCount();
                    if (callback != null) {
                        // The AdmobManager callback receives this showing as onAdClicked.
                        callback.onAdClicked(AppOpenManager.this);
                    }
                }
            };

            // canShowInterstitial runs only when activeCount is zero, and when it returns true it
            // records the show time even if the later checks or a null activity then stop the
            // show.
            if ((adManager.getActiveCount() == 0) && adManager.canShowInterstitial() && !BaseAd.isAdsDisabled(application) && !disabled.get()) {
                if (activity != null) {
                    appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                    appOpenAd.show(activity);
                    return true;
                }
            }

        } else {
            // When the ad is unavailable or already showing, a load is requested instead; loadAd
            // returns early when a fresh ad is held.
            loadAd();
        }
        return false;
    }

    public final boolean isLoadedWithinHours(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTimeMs;
        // 3600000 ms per hour, so 4 hours allows a difference below 14,400,000 ms.
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    public interface OnAppOpenAdListener {
        void onAdClosed();
    }
}

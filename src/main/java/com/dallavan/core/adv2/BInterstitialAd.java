/*
 * Holds one loaded interstitial and its load time. load stores the ad or clears it, resets the
 * loading flag and reports to the IAdCallback under lock. showAd refuses when ads are disabled,
 * when the ad is older than expiryMs or when another full-screen ad is counted; otherwise it
 * installs a per-show FullScreenContentCallback, shows and raises activeCount. The ad reference is
 * dropped once shown and the next load starts on dismissal. setAdmobManager must precede showAd,
 * since the show callbacks use admobManager.
 */
package com.dallavan.core.adv2;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class BInterstitialAd extends BaseAd {

    public InterstitialAd interstitialAd;
    /**
     * Guards only the callback calls and the reload on dismissal, not the ad fields.
     */
    public final Object lock = new Object();
    public long expiryMs = DEFAULT_EXPIRY_MS;
    public long loadTimeMs = 0;

    /**
     * Ten minutes, 600000 ms.
     */
    public static final long DEFAULT_EXPIRY_MS = 10 * 60 * 1000L;

    public BInterstitialAd(Builder builder) {
        super(builder.context, builder.adUnitId, builder.callback);
    }

    @Override
    public void load() {
        if (BaseAd.isAdsDisabled(context)) return;
        InterstitialAd.load(context, adUnitId, buildAdRequest(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        interstitialAd = null;
                        loading.set(false);
                        synchronized (lock) {
                            if (callback != null) {
                                callback.onAdLoadFailed(BInterstitialAd.this, loadAdError.getCode());
                            }
                        }

                    }

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        BInterstitialAd.this.interstitialAd = interstitialAd;
                        loadTimeMs = System.currentTimeMillis();
                        loading.set(false);
                        synchronized (lock) {
                            if (callback != null) {
                                callback.onAdLoaded(BInterstitialAd.this);
                            }
                        }

                    }
                });
    }

    public void clearInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }

    /**
     * Requests a load when empty; it does not check age, so it can report true for an ad that
     * showAd will then refuse as expired.
     */
    public boolean isLoaded() {
        if (interstitialAd == null) {
            requestLoad();
            return false;
        } else {
            return true;
        }
    }

    public void setExpiryMs(long expiryMs) {
        this.expiryMs = expiryMs;
    }

    public boolean showAd(Activity activity, OnAdListener onAdListener) {
        if (BaseAd.isAdsDisabled(this.context)) return false;
        if (interstitialAd != null) {
            long currentTimeMillis = System.currentTimeMillis();
            long diff = currentTimeMillis - loadTimeMs;
            // Example: loaded at t=0 with the default expiry, at t=600001 the difference exceeds
            // 600000, so a reload is requested and false returned; the stale ad stays until a new
            // one replaces it.
            if (diff > expiryMs) {
                requestLoad();
                return false;
            } else {
                // The callback is installed per show, so each show carries its own OnAdListener.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        // Balances the increment made after show(), as a dismissal does.
                        admobManager.decrementActiveCount();
                        if (onAdListener != null) {
                            onAdListener.onFailedToShow();
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        if (callback != null) {
                            callback.onAdClicked(BInterstitialAd.this);
                        }
                        // Dropped once on screen so the same ad cannot be shown twice; isLoaded
                        // reports false from here until a new load arrives.
                        BInterstitialAd.this.interstitialAd = null;
                    }

                    // A click on the ad reaches the listener as onShown.
                    @Override
                    public void onAdClicked() {
                        if (onAdListener != null) {
                            onAdListener.onShown();
                        }
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The count is lowered first, then the manager callback (which restarts
                        // the interval) and the reload run under lock, then the per-show listener.
                        loading.set(false);
                        admobManager.decrementActiveCount();
                        synchronized (lock) {
                            if (callback != null) {
                                callback.onAdDismissed(BInterstitialAd.this);
                            }
                            requestLoad();
                        }

                        if (onAdListener != null) {
                            onAdListener.onDismissed();
                        }
                    }

                    @Override
                    public void onAdImpression() {
                        if (onAdListener != null) {
                            onAdListener.onImpression();
                        }
                    }
                });
                // Shows only while no other full-screen ad is counted; the count rises right after
                // show() and falls in the dismiss or failed-show callback.
                if (admobManager.getActiveCount() == 0) {
                    interstitialAd.show(activity);
                    admobManager.incrementActiveCount();
                    return true;
                } else {
                    // Another ad is on screen: nothing is shown, false is returned and a reload is
                    // requested.
                    requestLoad();
                }
            }

        } else {
            requestLoad();
        }
        return false;
    }

    /**
     * Every method is a no-op by default, so callers override only the events they need.
     */
    public static abstract class OnAdListener {
        public void onImpression() {

        }

        public void onShown() {

        }

        public void onDismissed() {

        }

        public void onFailedToShow() {

        }
    }

    /**
     * Collects the context, unit id and callback handed to the BaseAd constructor.
     */
    public static class Builder {

        public final Context context;
        public String adUnitId;
        public IAdCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCallback(IAdCallback adsCallback) {
            this.callback = adsCallback;
            return this;
        }

        public Builder setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
            return this;
        }

        public BInterstitialAd build() {
            return new BInterstitialAd(this);
        }
    }
}

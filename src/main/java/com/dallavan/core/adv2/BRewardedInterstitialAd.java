/*
 * Loads and shows one rewarded interstitial ad at a time, keeping the loaded ad in rewardedAd
 * until it is shown and dismissed. requestLoad uses the inherited loading flag to prevent
 * overlapping loads, and both load callbacks clear that flag. Showing stores the caller's
 * callback, and the full-screen callbacks report dismissal, show failure and rewards through it;
 * dismissal also starts the next load. admobManager must be set through setAdmobManager before an
 * ad is shown and dismissed, because those callbacks call its counter methods.
 */
package com.dallavan.core.adv2;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

/**
 * Rewarded Interstitial Ad for Java.
 */
public class BRewardedInterstitialAd extends BaseAd {

    public static final String TAG = "BRewardedInterstitialAd";

    public RewardedInterstitialAd rewardedAd;

    public BRewardedInterstitialAd(Builder builder) {
        super(builder.context, builder.adUnitId, builder.callback);
    }

    @Override
    public void load() {
        Log.d(TAG, "Loading RewardedInterstitialAd ad");
        
        RewardedInterstitialAd.load(
                context, adUnitId, buildAdRequest(),
                new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedInterstitialAd ad) {
                        // Keeps the ad for show() and clears the flag so that a later requestLoad
                        // can start a new load.
                        rewardedAd = ad;
                        loading.set(false);

                        // Callbacks are attached to each loaded ad, so every replacement ad gets
                        // its own set.
                        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Pairs with the increment in onAdShowedFullScreenContent;
                                // clearing rewardedAd right after means the same ad object cannot
                                // be shown twice.
                                admobManager.decrementActiveCount();
                                rewardedAd = null;
                                // Load next
                                requestLoad();
                                if (callback != null) {
                                    callback.onAdDismissed(BRewardedInterstitialAd.this);
                                }
                                AdmobManager.instance.resetShowTimer();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                // The failed ad is dropped without starting a reload and without
                                // changing the active count, so the next show() call returns false
                                // and starts the load.
                                rewardedAd = null;
                                if (callback != null) {
                                    callback.onAdShowFailed(adError.getMessage());
                                }
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                admobManager.incrementActiveCount();
                            }
                        });

                        Log.d(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Clearing the flag lets a later requestLoad try again; no retry is
                        // started here.
                        loading.set(false);
                        Log.e(TAG, "onAdFailedToLoad");
                        if (callback != null) {
                            callback.onAdLoadFailed(BRewardedInterstitialAd.this, loadAdError.getCode());
                        }
                    }
                }
        );
    }

    @Override
    public void requestLoad() {
        // Unlike BaseAd.requestLoad, this override does not check isAdsDisabled, so it loads even
        // when the preference flag is set.
        if (loading.get()) {
            return;
        }
        loading.set(true);
        load();
    }

    /**
     * Drops the reference to a loaded ad so that show() starts a fresh load; the loading flag is
     * left unchanged.
     */
    public void clearAd() {
        if (rewardedAd != null) {
            rewardedAd = null;
        }
    }

    public boolean show(Activity activity, IAdCallback callback) {
        Log.d(TAG, "showing BRewardedInterstitialAd");
        // The new callback replaces the one from the builder and is used by every later load and
        // full-screen callback.
        this.callback = callback;
        if (rewardedAd != null) {
            rewardedAd.show(activity,
                    rewardItem -> onUserEarnedReward(rewardItem));
            return true;
        } else {
            // With no ad ready, a load is started for a later call, and false tells the caller
            // that nothing was shown.
            requestLoad();
            return false;
        }
    }

    private void onUserEarnedReward(RewardItem rewardItem) {
        if (callback != null) {
            callback.onReward();
        }
    }

    /**
     * Only context is required at construction; an unset callback stays null, and every callback
     * site checks for that.
     */
    public static class Builder {
        public IAdCallback callback;
        public String adUnitId;
        public final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCallback(IAdCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
            return this;
        }

        public BRewardedInterstitialAd build() {
            return new BRewardedInterstitialAd(this);
        }
    }
}

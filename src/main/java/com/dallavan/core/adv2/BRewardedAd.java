/*
 * Loads and shows rewarded ads. requestLoad skips the call while the loading flag is set, and both
 * load outcomes clear it. showAd installs the caller's callback in place of the one given at
 * build, so load, dismiss, failure and reward events all go to that caller from then on. The show
 * callbacks keep the manager's activeCount in step, drop a used or failed ad and request the next.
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
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class BRewardedAd extends BaseAd {

    public RewardedAd rewardedAd;
    public static final String TAG = BRewardedAd.class.getSimpleName();

    public BRewardedAd(Builder builder) {
        super(builder.context, builder.adUnitId, builder.callback);
    }

    @Override
    public void load() {
        Log.d(TAG, "Loading rewarded ad");
        RewardedAd.load(context,
                adUnitId, buildAdRequest(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d(TAG, "onRewardedAdFailedToLoad");
                        rewardedAd = null;
                        loading.set(false);
                        if (callback != null) {
                            callback.onAdLoadFailed(BRewardedAd.this, loadAdError.getCode());
                        }
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd ad) {
                        Log.d(TAG, "onRewardedAdLoaded");
                        rewardedAd = ad;
                        loading.set(false);
                        if (callback != null) {
                            callback.onAdLoaded(BRewardedAd.this);
                        }
                    }
                });
    }

    @Override
    public void requestLoad() {
        // Example: two calls in a row start one load; the second returns here until a load
        // callback clears the flag.
        if (loading.get())
            return;
        loading.set(true);
        load();
    }

    public void clearRewardedAd() {
        if (rewardedAd != null) {
            rewardedAd = null;
        }
    }

    /**
     * Passed as the reward listener in showAd; the reward item is not used, and only the event is
     * forwarded.
     */
    public final void onRewardEarned(RewardItem rewardItem) {
        Log.d(TAG, "onUserEarnedReward");
        if (callback != null) {
            callback.onReward();
        }
    }

    public boolean showAd(Activity activity, IAdCallback callback) {
        Log.d(TAG, "showing rewarded ad");
        // Replaced even when no ad is loaded and false is returned, so the new callback also
        // receives the result of the load requested below.
        this.callback = callback;
        if (rewardedAd != null) {
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    Log.d(TAG, "onRewardedAdClosed");
                    admobManager.decrementActiveCount();
                    // The used ad is dropped so a show before the reload cannot reuse it.
                    rewardedAd = null;
                    requestLoad();
                    if (BRewardedAd.this.callback != null) {
                        BRewardedAd.this.callback.onAdDismissed(BRewardedAd.this);
                    }
                    // Needs a built AdmobManager; restarting its timer makes the next non-forced
                    // interstitial wait a full interval after this ad closed.
                    AdmobManager.getInstance().resetShowTimer();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    // Called when ad fails to show.
                    Log.d(TAG, "onRewardedAdFailedToShow");
                    // No count change here, since the count rises only in
                    // onAdShowedFullScreenContent.
                    rewardedAd = null;
                    requestLoad();
                    if (BRewardedAd.this.callback != null) {
                        BRewardedAd.this.callback.onAdShowFailed(adError.getMessage());
                    }
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    admobManager.incrementActiveCount();
                }
            });

            rewardedAd.show(activity, this::onRewardEarned);

            // True means show was called; whether the ad appeared or failed is reported later
            // through the callbacks.
            return true;
        } else {
            requestLoad();
            return false;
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

        public BRewardedAd build() {
            return new BRewardedAd(this);
        }
    }
}

// Stand-in for Google Mobile Ads: what the full-screen ads (app open, interstitial, rewarded) share.
package com.google.android.gms.ads;

import android.app.Activity;

import com.google.android.gms.ads.rewarded.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public abstract class FullScreenAdStandIn {
    private final String adUnitId;
    private FullScreenContentCallback callback;
    private OnPaidEventListener paidListener;
    private boolean shown;

    protected FullScreenAdStandIn(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public ResponseInfo getResponseInfo() {
        return AdsStandIn.responseInfo();
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidListener = listener;
    }

    /**
     * Shows once: showed, impression, paid value and the reward (if any), then, in a later turn of
     * the main looper, dismissed. A second show fails to show.
     */
    protected void present(Activity activity, OnUserEarnedRewardListener rewardListener) {
        if (shown) {
            AdsStandIn.post(() -> {
                if (callback != null) {
                    callback.onAdFailedToShowFullScreenContent(
                            new AdError(0, "The ad has already been shown.", AdsStandIn.DOMAIN));
                }
            });
            return;
        }
        shown = true;
        AdsStandIn.post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
            if (paidListener != null) paidListener.onPaidEvent(AdsStandIn.paidValue());
            if (rewardListener != null) rewardListener.onUserEarnedReward(new RewardItem() {
            });
        });
        // The ad is dismissed here with no user action, while the SDK waits for the user to close
        // it.
        AdsStandIn.post(() -> {
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }
}

// Stand-in for Google Mobile Ads: a banner view; loadAd answers through its AdListener.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private OnPaidEventListener paidListener;
    private ResponseInfo responseInfo;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        // The size can be set again here, while the SDK throws IllegalStateException on a second
        // call, as it does for the ad unit id.
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidListener = listener;
    }

    /** Null until a load has filled. */
    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    /** Filled: onAdLoaded, then the impression and its paid value; else onAdFailedToLoad. */
    public void loadAd(AdRequest request) {
        // Nothing checks that the size and unit id were set, while the SDK throws
        // IllegalStateException when they were not.
        boolean filled = !AdsStandIn.noFill;
        AdsStandIn.post(() -> {
            if (destroyed) return;
            if (!filled) {
                if (adListener != null) adListener.onAdFailedToLoad(AdsStandIn.noFillError());
                return;
            }
            responseInfo = AdsStandIn.responseInfo();
            if (adListener != null) {
                adListener.onAdLoaded();
                adListener.onAdImpression();
            }
            if (paidListener != null) paidListener.onPaidEvent(AdsStandIn.paidValue());
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
    }
}

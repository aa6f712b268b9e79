// Stand-in for Google Mobile Ads: a native ad with plain text assets, a star rating and an icon.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdsStandIn;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public class NativeAd {
    private final AdListener adListener;
    private final Image icon = new Image(new ColorDrawable(0xFF3F51B5));
    private OnPaidEventListener paidListener;
    private boolean impressed;
    private boolean destroyed;

    /** The listener, if any, of the loader that delivered this ad hears its impression. */
    public NativeAd(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Like the other getters, this returns fixed text in this stub; the library returns the loaded
     * ad's own asset, which may be null.
     */
    public String getHeadline() {
        return "Stand-in ad";
    }

    public String getBody() {
        return "A plain native ad of the ad stand-in.";
    }

    public String getCallToAction() {
        return "Open";
    }

    public String getAdvertiser() {
        return "Stand-in advertiser";
    }

    public Double getStarRating() {
        return 4.5;
    }

    public Image getIcon() {
        return icon;
    }

    public ResponseInfo getResponseInfo() {
        return AdsStandIn.responseInfo();
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidListener = listener;
    }

    public void destroy() {
        destroyed = true;
    }

    /** Called when a NativeAdView first shows this ad: one impression and its paid value. */
    void recordImpression() {
        if (impressed || destroyed) return;
        impressed = true;
        if (adListener != null) adListener.onAdImpression();
        if (paidListener != null) paidListener.onPaidEvent(AdsStandIn.paidValue());
    }

    public static class Image {
        private final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}

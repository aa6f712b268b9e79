// Stand-in for Google Mobile Ads: loads native ads; each answer comes on the main looper.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public final class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener onNativeAdLoaded;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        this.onNativeAdLoaded = builder.onNativeAdLoaded;
        this.adListener = builder.adListener;
    }

    private boolean loading;

    public boolean isLoading() {
        return loading;
    }

    public void loadAd(AdRequest request) {
        loadAds(request, 1);
    }

    /** Filled: {@code count} native ads, each handed over, then onAdLoaded; else one no-fill error. */
    public void loadAds(AdRequest request, int count) {
        boolean filled = !AdsStandIn.noFill;
        loading = true;
        AdsStandIn.post(() -> {
            loading = false;
            if (!filled) {
                if (adListener != null) adListener.onAdFailedToLoad(AdsStandIn.noFillError());
                return;
            }
            // This stub delivers exactly count ads, or none when count is zero or less, while the
            // SDK caps count at five and may deliver fewer.
            for (int i = 0; i < count; i++) {
                if (onNativeAdLoaded != null) onNativeAdLoaded.onNativeAdLoaded(new NativeAd(adListener));
                if (adListener != null) adListener.onAdLoaded();
            }
        });
    }

    public static final class Builder {
        private NativeAd.OnNativeAdLoadedListener onNativeAdLoaded;
        private AdListener adListener;

        /**
         * Both arguments are dropped here, while the SDK loads from the given ad unit.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.onNativeAdLoaded = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}

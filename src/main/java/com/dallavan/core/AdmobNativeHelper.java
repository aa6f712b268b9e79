/*
 * Loads one native ad through the Google Mobile Ads AdLoader and shows it inside a container
 * supplied by the caller. The constructor inflates the ad layout and builds the loader via loadAd,
 * but no request is sent until requestAd is called. When an ad arrives, populateAdView binds its
 * assets to the layout's views, and the ad view then replaces the container's children. A failed
 * load triggers at most one automatic retry until a later success resets it. The last shown ad is
 * kept in nativeAd so destroy can release it.
 */
package com.dallavan.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.dallavan.core.adv2.AdmobManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * AdmobNativeHelper — loads a native ad and populates a NativeAdView
 * inflated from a layout chosen by the caller (or the default layout).
 */
public class AdmobNativeHelper {

    public interface OnNativeAdListener {
        void onAdLoaded();
        void onAdFailed(int errorCode);
    }

    public final Context context;
    public final String adUnitId;
    public NativeAd nativeAd;
    public AdLoader adLoader;
    /**
     * True once an automatic retry has been requested; it is cleared only when an ad is displayed,
     * so a run of failures retries once in total.
     */
    public boolean retrying = false;
    public OnNativeAdListener listener;

    public AdmobNativeHelper(Context context, FrameLayout container, String adUnitId, int layoutId) {
        this.context = context;
        this.adUnitId = adUnitId;
        // A layoutId of 0 or less, for example one passed as 0 to Builder.setLayoutId, falls back
        // to the default layout.
        if (layoutId <= 0) {
            layoutId = R.layout.U;
        }
        // Inflated without a parent so the view can later be added to the container; the layout's
        // root must be a NativeAdView or the cast throws ClassCastException.
        NativeAdView adView = (NativeAdView) LayoutInflater.from(context).inflate(layoutId, null);
        loadAd(container, adView);
    }

    public void setListener(OnNativeAdListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    /**
     * Only builds and stores the loader. The callbacks capture this container and adView, so every
     * ad this loader delivers is shown in the same view.
     */
    public final void loadAd(final ViewGroup container, final NativeAdView adView) {
        adLoader = new AdLoader.Builder(context, adUnitId)
                .forNativeAd(ad -> {
                    // With no container the delivered ad is not shown; while the loader still
                    // reports that it is loading, the ad is ignored as well.
                    if (container == null || adLoader.isLoading()) {
                        return;
                    }
                    retrying = false;
                    populateAdView(ad, adView);
                    // Clearing the container first leaves the ad view as its only child.
                    container.removeAllViews();
                    container.addView(adView);
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Retries only when no load is in progress and no retry is pending; the
                        // listener still hears about every failure, including the one that starts
                        // the retry.
                        if (!adLoader.isLoading() && !retrying) {
                            retrying = true;
                            requestAd();
                        }
                        if (listener != null) {
                            listener.onAdFailed(loadAdError.getCode());
                        }
                    }
                })
                .build();
    }

    /**
     * Requests a native ad unless ads are skipped for this context.
     */
    public void requestAd() {
        // The skip check runs on every request, so it also suppresses the automatic retry.
        if (AdmobManager.shouldSkipAds(context)) {
            return;
        }
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public final void populateAdView(NativeAd nativeAd, NativeAdView adView) {
        // Keeps the most recently shown ad so destroy() can release it; the ad it replaces is
        // released here.
        if (this.nativeAd != null && this.nativeAd != nativeAd) this.nativeAd.destroy();
        this.nativeAd = nativeAd;

        // Each lookup assumes the layout defines this id with the matching view type; a missing id
        // gives null and a NullPointerException on the next call.
        MediaView mediaView = adView.findViewById(R.id.o0);
        adView.setMediaView(mediaView);
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);

        TextView headlineView = adView.findViewById(R.id.m0);
        headlineView.setText(nativeAd.getHeadline());
        adView.setHeadlineView(headlineView);

        TextView bodyView = adView.findViewById(R.id.k0);
        bodyView.setText(nativeAd.getBody());
        adView.setBodyView(bodyView);

        // The call-to-action view must be a Button in the layout.
        Button callToActionView = adView.findViewById(R.id.l0);
        callToActionView.setText(nativeAd.getCallToAction());
        adView.setCallToActionView(callToActionView);

        ImageView iconView = adView.findViewById(R.id.n0);
        NativeAd.Image icon = nativeAd.getIcon();
        // An ad without an icon hides the icon view rather than leaving a stale image.
        if (icon == null) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setImageDrawable(icon.getDrawable());
            iconView.setVisibility(View.VISIBLE);
        }
        adView.setIconView(iconView);

        TextView advertiserView = adView.findViewById(R.id.j0);
        RatingBar ratingBar = adView.findViewById(R.id.p0);
        // A star rating takes precedence. When it is present, the rating bar is shown and the
        // advertiser view keeps whatever text and visibility it already had. Only without a rating
        // is the advertiser shown or hidden.
        if (nativeAd.getStarRating() == null) {
            ratingBar.setVisibility(View.GONE);
            if (nativeAd.getAdvertiser() == null) {
                advertiserView.setVisibility(View.GONE);
            } else {
                advertiserView.setText(nativeAd.getAdvertiser());
                advertiserView.setVisibility(View.VISIBLE);
            }
        } else {
            ratingBar.setRating(nativeAd.getStarRating().floatValue());
            ratingBar.setVisibility(View.VISIBLE);
        }
        // Both views are registered whichever branch ran, including when they are hidden.
        adView.setAdvertiserView(advertiserView);
        adView.setStarRatingView(ratingBar);

        // Called last, after every asset view is registered, so the ad is bound with all of its
        // views in place.
        adView.setNativeAd(nativeAd);
    }

    // ── Builder ──────────────────────────────────────────────────────────────

    public static class Builder {
        public final Context context;
        public String adUnitId;
        /**
         * Defaults to the same layout the constructor falls back to.
         */
        @LayoutRes public int layoutId = R.layout.U;
        public FrameLayout container;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
            return this;
        }

        public Builder setLayoutId(@LayoutRes int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setContainer(FrameLayout container) {
            this.container = container;
            return this;
        }

        /**
         * The helper inflates its view and builds its loader here; the caller still has to call
         * requestAd to fetch an ad.
         */
        public AdmobNativeHelper build() {
            return new AdmobNativeHelper(context, container, adUnitId, layoutId);
        }
    }
}

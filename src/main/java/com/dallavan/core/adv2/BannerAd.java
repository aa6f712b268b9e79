/*
 * Wraps an AdMob AdView placed inside a container supplied by the caller. The constructor sizes
 * the view, adds it to the container and hides both, and the listener reveals them only after a
 * successful load while ads are not disabled in preferences. Load failures clear the loading flag
 * and report the error code to the callback. Two static helpers compute an anchored adaptive size
 * from the screen width and an inline adaptive size for a fixed width.
 */
package com.dallavan.core.adv2;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Banner Ad implementation for Java.
 */
public class BannerAd extends BaseAd {

    public final ViewGroup container;
    public final AdView adView;

    public BannerAd(Builder builder) {
        super(builder.context, builder.adUnitId, builder.callback);
        // container must be set on the builder; a null container fails at addView below.
        this.container = builder.container;
        this.callback = builder.callback;

        this.adView = new AdView(context);
        this.adView.setAdSize(builder.size);
        this.adView.setAdUnitId(adUnitId);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.CENTER_HORIZONTAL;
        adView.setLayoutParams(params);
        container.addView(this.adView);
        // Both views start hidden so that an empty slot takes no space until onAdLoaded shows
        // them.
        container.setVisibility(View.GONE);
        adView.setVisibility(View.GONE);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                loading.set(false);
                if (BannerAd.this.callback != null) {
                    BannerAd.this.callback.onAdLoadFailed(BannerAd.this, loadAdError.getCode());
                }
            }

            @Override
            public void onAdLoaded() {
                loading.set(false);
                // If ads were disabled while the load was running, the loaded banner stays hidden
                // and the callback is not told that it loaded.
                if (isAdsDisabled(context)) return;
                adView.setVisibility(View.VISIBLE);
                container.setVisibility(View.VISIBLE);
                if (BannerAd.this.callback != null) {
                    BannerAd.this.callback.onAdLoaded(BannerAd.this);
                }
            }
        });
    }

    @Override
    public void load() {
        // Does not touch the loading flag; requestLoad sets it before calling this method and the
        // listener clears it.
        if (isAdsDisabled(context)) return;
        adView.loadAd(buildAdRequest());
    }

    /**
     * Only the AdView is hidden; the container's visibility is left unchanged.
     */
    public void hide() {
        adView.setVisibility(View.GONE);
    }

    /**
     * Always returns true, even if no ad has loaded yet or ads are disabled.
     */
    public boolean show() {
        adView.setVisibility(View.VISIBLE);
        return true;
    }

    public static AdSize getAdaptiveBannerSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts pixels to a density-independent width; for example, 1080 px at density 3.0
        // gives 360 dp, the width the adaptive size is computed for.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    public static AdSize getFixedBannerSize(Context context) {
        // Uses a fixed width of 320 dp whatever the screen size, with a height chosen for the
        // current orientation.
        return AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(context, 320);
    }

    public static class Builder {
        public final Context context;
        public IAdCallback callback;
        public String adUnitId;
        public ViewGroup container;
        public AdSize size;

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

        public Builder setSize(AdSize size) {
            this.size = size;
            return this;
        }

        public Builder setContainer(ViewGroup container) {
            this.container = container;
            return this;
        }

        public BannerAd build() {
            return new BannerAd(this);
        }
    }
}

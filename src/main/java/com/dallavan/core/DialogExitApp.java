/*
 * Shows an exit confirmation, either as an alert dialog or as a bottom sheet, that holds a
 * preloaded AdMob native ad. Building the object, directly or through Builder, starts loading the
 * ad unless the preference "never_show_exit_dialog" is set. The loader callback stores the result
 * in nativeAd. showExitDialog calls the listener's onYes at once when that flag is set or no ad
 * has arrived yet; otherwise it inflates a layout, fills it through populateNativeAdView and wires
 * the buttons. Because the ad loads asynchronously, calling showExitDialog before the load
 * finishes goes straight to onYes.
 */
package com.dallavan.core;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DialogExitApp {

    public final AppCompatActivity activity;
    public final String adUnitId;
    public final int layoutId;
    /**
     * Called with no null check on every path that leaves the app, so the object needs a listener
     * before showExitDialog runs.
     */
    public final OnYesListener listener;
    /**
     * Read only in the alert-dialog branch; the bottom sheet never shows the checkbox.
     */
    public final boolean showNeverShowCheckbox;
    /**
     * Written only by setNativeAd and cleared only by destroyNativeAd; showExitDialog treats null
     * as having no ad and skips the dialog.
     */
    public NativeAd nativeAd;
    public final boolean useBottomSheet;


    /* ----------------------- State helpers ----------------------- */


    public final boolean isNeverShowEnabled() {
        // Reads the key that the checkbox listener in showExitDialog writes, with a default of
        // false, so a fresh install shows the dialog.
        return PreferenceHelper.getPreferences(activity).getBoolean("never_show_exit_dialog", false);
    }

    /**
     * Destroying the ad and then nulling the field makes a second call a no-op, and any later
     * showExitDialog falls through to onYes.
     */
    public final void destroyNativeAd() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }


    /* ----------------------- AdMob helpers ----------------------- */



    public final void loadNativeAd() {
        // Video creatives are requested muted; this is the only option set on the loader.
        VideoOptions.Builder videoBuilder = new VideoOptions.Builder();
        videoBuilder.setStartMuted(true);
        VideoOptions videoOptions = videoBuilder.build();
        NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
        optionsBuilder.setVideoOptions(videoOptions);
        NativeAdOptions options = optionsBuilder.build();

        // Kept in a field so requestAd can reuse the same loader; each successful load goes
        // through setNativeAd and replaces the value in nativeAd.
        adLoader = new AdLoader.Builder(activity, adUnitId)
                .forNativeAd(this::setNativeAd)
                .withAdListener(new AdListener() {
                    // Because failures are ignored, nativeAd stays null and showExitDialog just
                    // calls onYes without a dialog.
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadError) {
                        // Load failures are ignored
                    }
                })
                .withNativeAdOptions(options)
                .build();

        // start loading
        requestAd();
    }

    /**
     * This reuses the loader built in loadNativeAd. Before that has run, adLoader is null.
     */
    public final void requestAd() {
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public final void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public AdLoader adLoader;

    /**
     * Copies the ad's media, headline, call to action, icon, rating and advertiser into the child
     * views of adView, registers each view with it, and attaches the ad last.
     */
    public final void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.o0);
        adView.setMediaView(mediaView);
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);

        TextView headline = adView.findViewById(R.id.m0);
        headline.setText(nativeAd.getHeadline());
        adView.setHeadlineView(headline);

        Button cta = adView.findViewById(R.id.l0);
        cta.setText(nativeAd.getCallToAction());
        adView.setCallToActionView(cta);

        ImageView icon = adView.findViewById(R.id.n0);
        NativeAd.Image iconImage = nativeAd.getIcon();
        // The icon is optional, so its view is hidden when the ad has none and shown again when it
        // has one, which matters if the layout reuses a view.
        if (iconImage == null) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setImageDrawable(iconImage.getDrawable());
            icon.setVisibility(View.VISIBLE);
        }
        adView.setIconView(icon);

        TextView advertiser = adView.findViewById(R.id.j0);
        RatingBar ratingBar = adView.findViewById(R.id.p0);

        // A star rating wins over the advertiser: with a rating of 4.5 the bar shows 4.5 and the
        // advertiser view keeps whatever visibility the layout gave it; only without a rating is
        // the advertiser text shown or hidden.
        if (nativeAd.getStarRating() == null) {
            ratingBar.setVisibility(View.GONE);
            if (nativeAd.getAdvertiser() == null) {
                advertiser.setVisibility(View.GONE);
            } else {
                advertiser.setText(nativeAd.getAdvertiser());
                advertiser.setVisibility(View.VISIBLE);
            }
        } else {
            ratingBar.setRating(nativeAd.getStarRating().floatValue());
            ratingBar.setVisibility(View.VISIBLE);
        }
        adView.setAdvertiserView(advertiser);
        adView.setStarRatingView(ratingBar);
        // Comes after every asset view is registered, so the ad view is bound with its full set of
        // views.
        adView.setNativeAd(nativeAd);
    }

    /* ----------------------- Public API ----------------------- */

    /**
     * Show exit dialog if available. Returns true if alert shown, false if calling onYes immediately.
     */
    public boolean showExitDialog() {


        // For example, if the user ticked the checkbox earlier, or the ad has not loaded yet, no
        // dialog appears; returning false tells the caller that onYes has already run.
        if (isNeverShowEnabled() || nativeAd == null) {
            listener.onYes();
            return false;
        }

        if (useBottomSheet) {
            // === Bottom Sheet ===
            View view = activity.getLayoutInflater().inflate(R.layout.Y, null);
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
            bottomSheetDialog.setContentView(view);

            // Load native ad
            NativeAdView adView = view.findViewById(R.id.q0);
            populateNativeAdView(nativeAd, adView);

            // Buttons
            view.findViewById(R.id.R0).setOnClickListener(v -> {
                destroyNativeAd();
                bottomSheetDialog.dismiss();
                listener.onYes();
            });

            bottomSheetDialog.show();
            return true;
        } else {
            // === Alert Dialog ===
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // layoutId is never 0 here because the constructor replaces 0 with R.layout.X.
            View view = View.inflate(activity, layoutId, null);
            builder.setView(view);
            // Not cancelable, so the dialog closes only through the S0 or W0 click handlers.
            builder.setCancelable(false);

            NativeAdView adView = view.findViewById(R.id.q0);
            populateNativeAdView(nativeAd, adView);

            AlertDialog alertDialog = builder.create();
            // Only dismisses: the ad is kept and onYes is not called, so the next showExitDialog
            // can reuse it.
            view.findViewById(R.id.S0).setOnClickListener(v -> alertDialog.dismiss());

            // The ad is destroyed before dismissing and before onYes, so the callback sees
            // nativeAd already null.
            view.findViewById(R.id.W0).setOnClickListener(v -> {
                destroyNativeAd();
                alertDialog.dismiss();
                listener.onYes();
            });

            if (showNeverShowCheckbox) {
                CheckBox cbNeverShow = view.findViewById(R.id.Z0);
                // The preference is written on every toggle, so unticking before confirming clears
                // the flag again; it takes effect on the next showExitDialog and also stops the
                // preload in later constructions.
                cbNeverShow.setOnCheckedChangeListener((buttonView, isChecked) ->
                        PreferenceHelper.getPreferences(activity).edit()
                                .putBoolean("never_show_exit_dialog", isChecked)
                                .apply());
            } else {
                view.findViewById(R.id.Z0).setVisibility(View.GONE);
            }

            alertDialog.show();
            return true;
        }
    }

    /* ----------------------- Listener ----------------------- */

    public interface OnYesListener {
        void onYes();
    }

    /* ----------------------- Constructor ----------------------- */

    public DialogExitApp(AppCompatActivity activity,
                         String adUnitId,
                         @LayoutRes int layoutId,
                         OnYesListener listener,
                         boolean showNeverShowCheckbox,
                         boolean useBottomSheet) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        // Passing 0 means no layout was given; for example, 0 selects R.layout.X, the same value
        // as the Builder default.
        this.layoutId = (layoutId == 0) ? R.layout.X : layoutId;
        this.listener = listener;
        this.showNeverShowCheckbox = showNeverShowCheckbox;

        // Preload the ad unless the dialog is disabled
        if (!isNeverShowEnabled()) {
            loadNativeAd();
        }

        this.useBottomSheet = useBottomSheet;
    }

    /* ----------------------- Builder ----------------------- */

    public static class Builder {
        public final AppCompatActivity activity;
        public String adUnitId;
        /**
         * Defaults: the alert layout R.layout.X, the checkbox shown, and the alert dialog instead
         * of the bottom sheet.
         */
        public int layoutId = R.layout.X;
        public OnYesListener listener;
        public boolean showNeverShowCheckbox = true;
        public boolean useBottomSheet = false;

        public Builder(@NonNull AppCompatActivity activity) {
            this.activity = activity;
        }

        public Builder setAdUnitId(@NonNull String adUnitId) {
            this.adUnitId = adUnitId;
            return this;
        }

        /**
         * Layout of the alert dialog; must contain a NativeAdView and the views
         * filled in populateNativeAdView.
         */
        public Builder setLayoutId(@LayoutRes int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setListener(@Nullable OnYesListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setShowNeverShowCheckbox(boolean show) {
            this.showNeverShowCheckbox = show;
            return this;
        }

        public Builder setUseBottomSheet(boolean useBottomSheet) {
            this.useBottomSheet = useBottomSheet;
            return this;
        }

        /**
         * adUnitId and listener stay null unless their setters were called, and both go to the
         * constructor unchanged.
         */
        public DialogExitApp build() {
            return new DialogExitApp(activity, adUnitId, layoutId, listener, showNeverShowCheckbox, useBottomSheet);
        }
    }


}

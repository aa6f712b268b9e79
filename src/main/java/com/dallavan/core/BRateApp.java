/*
 * Coordinates the rating prompt and the exit dialog for one activity. The constructor sets the
 * maximum ad content rating, stores the app key, initialises CrsDialogFragment, configures the
 * shared AppRate instance and counts a launch. It then builds the exit dialog unless exits are
 * disabled or ads are skipped. The show methods first try the prompt through
 * AppRate.showRateIfNeeded and otherwise fall back to the exit dialog, passing back its result.
 * When there is no exit dialog, onExit is called and false is returned.
 */
package com.dallavan.core;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;

import com.dallavan.core.adv2.AdmobManager;
import com.google.android.gms.ads.MobileAds;

/**
 * BRateApp - manager for the rate and exit dialogs.
 */
public class BRateApp {

    /**
     * Passed to setMaxAdContentRating; they match the Google Mobile Ads max ad content rating
     * values.
     */
    public static final String RATING_G = "G";
    public static final String RATING_PG = "PG";
    public static final String RATING_T = "T";
    public static final String RATING_MA = "MA";

    public static final String BOTTOM_DIALOG_EXIT = "BottomDialogExit";

    public final AppCompatActivity activity;
    public DialogExitApp exitDialog;
    public final OnRateListener listener;
    /**
     * Also becomes true when AdmobManager.shouldSkipAds reports true at construction, in which
     * case exitDialog stays null.
     */
    public boolean exitDisabled;
    /**
     * When true, the rate prompt is tried even if the rating-enabled preference is off, and
     * showing the prompt makes the show methods return false.
     */
    public final boolean finishAfterRate;

    public interface OnShowRateDialogListener {
        void onShowRateDialog();
    }

    /**
     * Sets the allow flag back to true, undoing AppRate.markRated.
     */
    public static void clearRated(Context context) {
        PreferenceHelper.setRateAllowed(context, true);
    }

    public static void resetRatePrompts(Context context) {
        PreferenceHelper.reset(context);
    }

    public void setRatingFlag(boolean value) {
        if (activity != null) {
            PreferenceHelper.setRatingEnabled(activity, value);
        }
    }

    public boolean showRate() {
        return showRateDialog(null);
    }

    public boolean showRateDialog(OnShowRateDialogListener listener) {
        // Example: with finishAfterRate true and AppRate eligible, the prompt is shown and false
        // is returned. If AppRate is not eligible, the exit dialog is tried instead.
        if (finishAfterRate || PreferenceHelper.isRatingEnabled(activity)) {
            boolean show = AppRate.showRateIfNeeded(activity, listener);
            if (show) {
                return !finishAfterRate;
            }
        }
        return showExitDialog();
    }

    public interface OnShowExitDialogListener {
        boolean onShowExitDialog();
    }

    /**
     * Shows the rate dialog when eligible, otherwise the custom exit listener or the exit dialog.
     */
    public boolean showRateOrExitDialog(OnShowRateDialogListener rateListener,
                                        OnShowExitDialogListener exitListener) {
        if (finishAfterRate || PreferenceHelper.isRatingEnabled(activity)) {
            boolean rateShown = AppRate.showRateIfNeeded(activity, rateListener);
            if (rateShown) {
                return !finishAfterRate;
            }
        }
        // A custom exit listener replaces the exit dialog entirely, and its result is returned
        // unchanged.
        if (exitListener != null) {
            return exitListener.onShowExitDialog();
        }
        return showExitDialog();
    }

    /**
     * Shows the exit dialog when one is available; otherwise notifies the listener and returns false.
     */
    public final boolean showExitDialog() {
        // Returns whatever exitDialog.showExitDialog() reports. Without a usable dialog, onExit is called
        // and false is returned.
        if (exitDialog != null && !exitDisabled) {
            return exitDialog.showExitDialog();
        }
        if (listener != null) {
            listener.onExit();
        }
        return false;
    }

    public boolean showRateIfEnabled() {
        return showRateDialogIfEnabled(null);
    }

    /**
     * Unlike showRateDialog, there is no finishAfterRate bypass and no exit fallback: false means
     * rating is disabled or AppRate was not eligible.
     */
    public boolean showRateDialogIfEnabled(OnShowRateDialogListener listener) {
        if (PreferenceHelper.isRatingEnabled(activity)) {
            return AppRate.showRateIfNeeded(activity, listener);
        }
        return false;
    }

    public BRateApp(Builder builder) {
        this.activity = builder.activity;
        this.listener = builder.listener;
        this.exitDisabled = builder.exitDisabled;
        this.finishAfterRate = builder.finishAfterRate;
        if (!this.exitDisabled) {
            this.exitDisabled = AdmobManager.shouldSkipAds(this.activity);
        }

        // Rebuilds the current global request configuration, so only the max content rating
        // changes and other settings are kept.
        MobileAds.setRequestConfiguration(MobileAds.getRequestConfiguration().toBuilder()
                .setMaxAdContentRating(builder.ageRating)
                .build());

        // The same key is later passed to the exit dialog as its ad unit id.
        PreferenceHelper.setAppKey(builder.activity, builder.appKey);

        CrsDialogFragment.init(activity);

        // Each construction resets the shared AppRate thresholds to 0 days, 1 launch, a 90-day
        // remind interval and not forced, overriding any values set on it before.
        AppRate appRate = AppRate.getInstance(activity);
        appRate.setDaysUntilPrompt(0);
        appRate.setLaunchesUntilPrompt(1);
        appRate.setRemindIntervalDays(90);
        appRate.setForced(false);
        // finishAfterRate forces layout a0; otherwise a rateLayoutId of 0 leaves AppRate's current
        // layout.
        int resolvedRateLayout = finishAfterRate ? R.layout.a0 : builder.rateLayoutId;
        if (resolvedRateLayout != 0) {
            appRate.setLayoutId(resolvedRateLayout);
        }
        appRate.setListener(listener);
        // Every BRateApp construction counts as one app launch in the stored launch count.
        appRate.onAppLaunched();

        if (!exitDisabled) {
            this.exitDialog = new DialogExitApp.Builder(activity)
                    .setAdUnitId(builder.appKey)
                    .setShowNeverShowCheckbox(builder.showNeverShowCheckbox)
                    .setLayoutId(builder.exitLayoutId)
                    .setUseBottomSheet(builder.useBottomSheet)
                    .setListener(() -> {
                        // The listener field is final, so the callback always uses the one from
                        // the builder.
                        if (this.listener != null) {
                            this.listener.onExit();
                        }
                    })
                    .build();
        }
    }

    /**
     * Only the one-argument constructor sets the default exit layout R.layout.X; the others leave
     * exitLayoutId at 0 until setExitLayoutId is called, and only the three-argument constructor
     * sets appKey.
     */
    public static class Builder {
        public final AppCompatActivity activity;
        public OnRateListener listener;
        public boolean exitDisabled = false;
        public boolean showNeverShowCheckbox = true;
        public String appKey;
        @LayoutRes public int exitLayoutId = 0;
        @LayoutRes public int rateLayoutId = 0;
        public boolean finishAfterRate = false;
        public boolean useBottomSheet;
        public String ageRating = RATING_T;

        public Builder(AppCompatActivity activity) {
            this.activity = activity;
            this.exitLayoutId = R.layout.X;
        }

        public Builder(AppCompatActivity activity, OnRateListener listener) {
            this.activity = activity;
            this.listener = listener;
        }

        public Builder(AppCompatActivity activity, String key, OnRateListener listener) {
            this.activity = activity;
            this.appKey = key;
            this.listener = listener;
        }

        public Builder setShowNeverShowCheckbox(boolean show) {
            this.showNeverShowCheckbox = show;
            return this;
        }

        public Builder setExitDisabled(boolean disabled) {
            this.exitDisabled = disabled;
            return this;
        }

        public Builder setFinishAfterRate(boolean finish) {
            this.finishAfterRate = finish;
            return this;
        }

        public Builder setExitLayoutId(@LayoutRes int layoutId) {
            this.exitLayoutId = layoutId;
            return this;
        }

        public Builder setRateLayoutId(@LayoutRes int layoutId) {
            this.rateLayoutId = layoutId;
            return this;
        }

        public Builder setAgeRating(String ageRating) {
            this.ageRating = ageRating;
            return this;
        }

        public Builder setListener(OnRateListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setUseBottomSheet(boolean useBottomSheet) {
            this.useBottomSheet = useBottomSheet;
            return this;
        }

        public BRateApp build() {
            return new BRateApp(this);
        }
    }
}

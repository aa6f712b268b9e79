/*
 * Decides whether the in-app rating prompt may be shown and shows it. The decision uses a launch
 * count, an install date, a remind date and an allow flag stored through PreferenceHelper. A
 * single process-wide instance is created lazily by getInstance or shouldShow. shouldShowNow and
 * showRateIfNeeded read instance directly, so one of those two must run first. Setting forced
 * bypasses every stored condition.
 */
package com.dallavan.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.format.DateUtils;

import androidx.annotation.LayoutRes;

import java.util.Date;

public final class AppRate {

    /**
     * Created under a class lock with a second null check, so concurrent first calls still build
     * only one instance.
     */
    @SuppressLint("StaticFieldLeak")
    public static AppRate instance;

    public final Context appContext;

    public int layoutId;

    public OnRateListener listener;
    public int daysUntilPrompt = 0;
    public int launchesUntilPrompt = 1;
    public int remindIntervalDays = 99;
    public boolean forced = false;

    public static boolean shouldShowNow() {
        return instance.forced || instance.canShowRate();
    }

    public static boolean shouldShow(Context ctx) {
        if (instance == null) {
            synchronized (AppRate.class) {
                if (instance == null) {
                    instance = new AppRate(ctx);
                }
            }
        }
        return instance.forced || instance.canShowRate();
    }

    /**
     * Returns eligibility, not whether a dialog appeared. A non-null listener replaces the
     * built-in dialog, and showDialog skips a finishing activity while this method still returns
     * true.
     */
    public static boolean showRateIfNeeded(Activity activity, BRateApp.OnShowRateDialogListener listener) {
        boolean shouldShow = instance.forced || instance.canShowRate();
        if (shouldShow) {
            if (listener != null) {
                listener.onShowRateDialog();
            } else {
                instance.showDialog(activity);
            }
        }
        return shouldShow;
    }

    public static AppRate getInstance(Context ctx) {
        if (instance == null) {
            synchronized (AppRate.class) {
                if (instance == null) {
                    instance = new AppRate(ctx);
                }
            }
        }
        return instance;
    }

    public AppRate markRated() {
        PreferenceHelper.setRateAllowed(appContext, false);
        return this;
    }

    /**
     * Also clears the stored rate data, unlike markRated; the prompt stays off until a reset.
     */
    public AppRate markRatedPermanently() {
        PreferenceHelper.setRateAllowed(appContext, false);
        PreferenceHelper.clearRateData(appContext);
        return this;
    }

    public boolean isForced() {
        return forced;
    }

    public AppRate(Context context) {
        // Keeps the application context, so the static instance does not hold on to the passed
        // Activity.
        this.appContext = context.getApplicationContext();
        this.layoutId = R.layout.Z;
    }

    /**
     * DAY_IN_MILLIS is a long, so the product does not overflow int. For example, 90 days is 90 *
     * 86400000 = 7,776,000,000 ms. A timestamp of 0 counts as elapsed for any realistic minDays.
     */
    public static boolean isDaysElapsed(long timestamp, int minDays) {
        return new Date().getTime() - timestamp >= minDays * DateUtils.DAY_IN_MILLIS;
    }

    public final boolean isInstallDaysPassed() {
        return isDaysElapsed(PreferenceHelper.getInstallDate(appContext), daysUntilPrompt);
    }

    public final boolean isLaunchCountReached() {
        return PreferenceHelper.getLaunchCount(appContext) >= launchesUntilPrompt;
    }

    public final boolean isRemindIntervalPassed() {
        return isDaysElapsed(PreferenceHelper.getRemindDate(appContext), remindIntervalDays);
    }

    /**
     * Records the install date only on the first launch and increments the launch count on every
     * call, so calling it more than once per launch advances the count early.
     */
    public void onAppLaunched() {
        if (PreferenceHelper.isFirstLaunch(appContext)) {
            PreferenceHelper.setInstallDate(appContext);
        }
        PreferenceHelper.setLaunchCount(appContext, PreferenceHelper.getLaunchCount(appContext) + 1);
    }

    /**
     * Inverted: passing true marks the app as rated by disallowing the prompt.
     */
    public AppRate setRatedFlag(boolean flag) {
        PreferenceHelper.setRateAllowed(appContext, !flag);
        return this;
    }

    public AppRate setForced(boolean forced) {
        this.forced = forced;
        return this;
    }

    public AppRate setDaysUntilPrompt(int daysUntilPrompt) {
        this.daysUntilPrompt = daysUntilPrompt;
        return this;
    }

    public AppRate setLaunchesUntilPrompt(int launchesUntilPrompt) {
        this.launchesUntilPrompt = launchesUntilPrompt;
        return this;
    }

    public AppRate setLayoutId(@LayoutRes int layoutId) {
        // A 0 id is ignored, keeping the current layout, which is R.layout.Z unless it was set
        // earlier.
        if (layoutId != 0) {
            this.layoutId = layoutId;
        }
        return this;
    }

    public AppRate setListener(OnRateListener listener) {
        this.listener = listener;
        return this;
    }

    public AppRate setRemindIntervalDays(int remindIntervalDays) {
        this.remindIntervalDays = remindIntervalDays;
        return this;
    }

    /**
     * All four checks must pass, and && stops at the first false. With the defaults, a launch
     * count of 1 meets launchesUntilPrompt 1, and a daysUntilPrompt of 0 is met once the install
     * date is stored. Eligibility then rests on the allow flag and the remind interval.
     */
    public boolean canShowRate() {
        return PreferenceHelper.isRateAllowed(appContext)
                && isLaunchCountReached()
                && isInstallDaysPassed()
                && isRemindIntervalPassed();
    }

    public void showDialog(Activity activity) {
        if (!activity.isFinishing()) {
            // A new dialog is built on every call with the current layout and listener.
            DialogRateManager.createRateDialog(activity, layoutId, listener).show();
        }
    }
}

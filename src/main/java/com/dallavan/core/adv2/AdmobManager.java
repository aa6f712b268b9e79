/*
 * Coordinates the app's AdMob ads. The constructor starts the Mobile Ads SDK, optionally creates
 * an AppOpenManager, sets the native preload expiry and registers the first manager as the static
 * instance. loadAds lazily creates the interstitial, rewarded and rewarded-interstitial wrappers,
 * each using this manager as event callback and counter holder, and starts their loads.
 * Interstitial shows are gated under this object's monitor by the time since lastShowTimeMs, while
 * wrapper events return through the IAdCallback methods and are passed to the optional app
 * callback.
 */
package com.dallavan.core.adv2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.dallavan.core.PreloadNativeAdsList;
import com.dallavan.core.adv2.BaseAd.IAdCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;

import java.util.concurrent.atomic.AtomicInteger;

public class AdmobManager implements BaseAd.IAdCallback {

    public final String bannerUnitId;
    public final String interstitialUnitId;
    public final String rewardedUnitId;
    public final String rewardedInterstitialUnitId;
    public final String nativeUnitId;
    public final String appOpenUnitId;
    public final Context application;

    /**
     * Set only by the first manager constructed and never replaced; getInstance returns null until
     * one is built.
     */
    public static AdmobManager instance;

    /**
     * These stay null until loadAds creates them and become null again after releaseAds, so the
     * next loadAds builds fresh wrappers.
     */
    public BInterstitialAd interstitialAd;
    public BRewardedAd rewardedAd;
    public BRewardedInterstitialAd rewardedInterstitialAd;
    public AppOpenManager appOpenManager;
    /**
     * With 0, any gap of at least one millisecond passes the strict greater-than checks.
     */
    public int interstitialIntervalMs = 0;
    /**
     * Starts at 0, so the first check measures from the epoch and passes; shows, dismissals,
     * canShowInterstitial and resetShowTimer refresh it.
     */
    public long lastShowTimeMs = 0;
    /**
     * Counts full-screen ads currently on screen; interstitial and app-open shows proceed only
     * while it is zero.
     */
    public final AtomicInteger activeCount = new AtomicInteger(0);
    public IAdCallback callback;
    public final boolean rewardedEnabled;
    public final boolean rewardedInterstitialEnabled;
    public final long interstitialExpiryMs;
    public final long nativePreloadMs;

    public AdmobManager(AdmobBuilder builder) {
        this.bannerUnitId = builder.bannerUnitId;
        this.interstitialUnitId = builder.interstitialUnitId;
        this.rewardedUnitId = builder.rewardedUnitId;
        this.rewardedInterstitialUnitId = builder.rewardedInterstitialUnitId;
        this.nativeUnitId = builder.nativeUnitId;
        this.appOpenUnitId = builder.appOpenUnitId;
        this.application = builder.application;
        // Int arithmetic, so seconds must stay below 2,147,484 for the product to fit; 30 seconds
        // becomes 30000.
        this.interstitialIntervalMs = builder.interstitialIntervalSeconds * 1000;
        this.rewardedEnabled = builder.rewardedEnabled;
        this.rewardedInterstitialEnabled = builder.rewardedInterstitialEnabled;
        this.interstitialExpiryMs = builder.interstitialExpiryMs;
        this.nativePreloadMs = builder.nativePreloadMs;


        MobileAds.initialize(application, AdmobManager::onInitializationResult);
        // The SDK is told the app is muted exactly when testMode is set.
        MobileAds.setAppMuted(builder.testMode);

        // Stays null unless enabled, which is why each app-open method below checks it first.
        if (builder.appOpenEnabled) {
            appOpenManager = new AppOpenManager(builder.application, appOpenUnitId, builder.appOpenOrientation);
            appOpenManager.setCallback(this);
            appOpenManager.setAdManager(this);
        }

        // PreloadNativeAdsList is a shared singleton, so the most recently built manager sets its
        // expiry.
        PreloadNativeAdsList.getInstance().setExpiryMillis(nativePreloadMs);

        if (instance == null) {
            instance = this;
        }

    }

    /**
     * Delegates to BaseAd's ads-disabled state for this context, which the interstitial and
     * app-open paths read before loading or showing.
     */
    public static void initAdSdk(Context context) {
        BaseAd.setAdsEnabled(context);

    }

    public static void shutdownAdSdk(Context context) {
        BaseAd.setAdsDisabled(context);

    }

    public static boolean shouldSkipAds(Context context) {
        return BaseAd.isAdsDisabled(context);
    }

    public static void onInitializationResult(InitializationStatus initializationStatus) {

    }

    public static void onInitialized(InitializationStatus initializationStatus) {

    }


    /**
     * Re-entering the monitor in showInterstitialInternal does not block, since Java monitors are
     * reentrant.
     */
    public boolean showInterstitialWithListener(Activity activity, BInterstitialAd.OnAdListener onAdListener) {
        synchronized (this) {
            return showInterstitialInternal(activity, false, onAdListener);
        }
    }

    public boolean showInterstitial(Activity activity, boolean force) {
        return showInterstitialInternal(activity, force, null);
    }

    /**
     * Force skips the interval; otherwise the gap since lastShowTimeMs must exceed
     * interstitialIntervalMs. Every outcome but a successful show returns false and tells the
     * listener onFailedToShow, and when there is no wrapper yet, loadAds is also started. Example:
     * interval 30000, last show at 100000, now 125000: 25000 is not above 30000, so nothing shows.
     */
    public boolean showInterstitialInternal(Activity activity, boolean force, BInterstitialAd.OnAdListener onAdListener) {
        synchronized (this) {
            if (interstitialAd != null) {
                if (force) {
                    if (interstitialAd.showAd(activity, onAdListener)) {
                        lastShowTimeMs = System.currentTimeMillis();
                        return true;
                    }
                } else {
                    if ((System.currentTimeMillis() - lastShowTimeMs) > interstitialIntervalMs) {
                        if (interstitialAd.showAd(activity, onAdListener)) {
                            lastShowTimeMs = System.currentTimeMillis();
                            return true;
                        }
                    }
                }
                if (onAdListener != null) {
                    onAdListener.onFailedToShow();
                }
            } else {
                if (onAdListener != null) {
                    onAdListener.onFailedToShow();
                }
                loadAds();
            }
            return false;
        }
    }

    public boolean showInterstitialWithInterval(Activity activity, int intervalSeconds) {
        return showInterstitialWithIntervalAndListener(activity, intervalSeconds, null);
    }

    /**
     * Same as the non-forced path but with a per-call interval; 60 seconds means the last show
     * must be over 60000 ms ago, computed in int arithmetic.
     */
    public boolean showInterstitialWithIntervalAndListener(Activity activity, int intervalSeconds, BInterstitialAd.OnAdListener onAdListener) {
        synchronized (this) {
            if (interstitialAd != null) {
                if ((System.currentTimeMillis() - lastShowTimeMs) > intervalSeconds * 1000) {
                    if (interstitialAd.showAd(activity, onAdListener)) {
                        lastShowTimeMs = System.currentTimeMillis();
                        return true;
                    }
                }
                if (onAdListener != null) {
                    onAdListener.onFailedToShow();
                }
            } else {
                loadAds();
                if (onAdListener != null) {
                    onAdListener.onFailedToShow();
                }
            }
            return false;
        }
    }

    /**
     * There is no monitor, interval or activeCount check; returns false when loadAds has not
     * created the wrapper, as when rewarded ads were never enabled.
     */
    public boolean showRewarded(Activity activity, IAdCallback callback) {
        if (rewardedAd != null) {
            return rewardedAd.showAd(activity, callback);
        }
        return false;
    }

    public boolean showRewardedInterstitial(Activity activity, IAdCallback callback) {
        if (rewardedInterstitialAd != null) {
            return rewardedInterstitialAd.show(activity, callback);
        }
        return false;
    }

    /**
     * BRewardedAd calls this after its ad closes, so the next non-forced interstitial waits a full
     * interval.
     */
    public void resetShowTimer() {
        lastShowTimeMs = System.currentTimeMillis();
    }

    // Treats the last show as having happened elapsedMs ago
    public void setLastShowTimeAgo(long elapsedMs) {
        lastShowTimeMs = System.currentTimeMillis() - elapsedMs;
    }

    /**
     * The wrappers and AppOpenManager report here; each method passes the event on only when
     * callback is set.
     */
    @Override
    public void onAdClicked(Object adObject) {
        if (callback != null) {
            callback.onAdClicked(adObject);
        }
    }

    @Override
    public void onAdDismissed(Object adObject) {
        if (callback != null) {
            callback.onAdDismissed(adObject);
        }
        // Set after forwarding, so the interval counts from when the ad closed, not when it
        // opened.
        lastShowTimeMs = System.currentTimeMillis();
    }

    @Override
    public void onAdLoaded(Object adObject) {
        if (callback != null) {
            callback.onAdLoaded(adObject);
        }
    }

    @Override
    public void onAdLoadFailed(Object adObject, int errorCode) {
        if (callback != null) {
            callback.onAdLoadFailed(adObject, errorCode);
        }
    }

    @Override
    public void onAdShowFailed(String msg) {
        if (callback != null) {
            callback.onAdShowFailed(msg);
        }
    }

    @Override
    public void onReward() {
        if (callback != null) {
            callback.onReward();
        }
    }

    /**
     * Checks and claims in one step: when the interval has passed it records now and returns true,
     * so an immediate second call returns false unless the interval is 0. The time is recorded
     * before anything is shown; AppOpenManager uses this, so app-open ads share the interstitial
     * interval.
     */
    public boolean canShowInterstitial() {
        synchronized (this) {
            if ((System.currentTimeMillis() - lastShowTimeMs) > interstitialIntervalMs) {
                lastShowTimeMs = System.currentTimeMillis();
                return true;
            }
            return false;
        }
    }

    /**
     * The app-open manager and activeCount are left as they are.
     */
    public void releaseAds() {
        if (interstitialAd != null) {
            interstitialAd.clearInterstitialAd();
            interstitialAd = null;
        }
        if (rewardedAd != null) {
            rewardedAd.clearRewardedAd();
            rewardedAd = null;
        }
        if (rewardedInterstitialAd != null) {
            rewardedInterstitialAd.clearAd();
            rewardedInterstitialAd = null;
        }
    }

    public int getActiveCount() {
        return activeCount.get();
    }

    /**
     * Raised when a full-screen ad appears and lowered when it closes, or when an interstitial
     * fails to show.
     */
    public void decrementActiveCount() {
        activeCount.set(activeCount.get() - 1);
    }

    public void incrementActiveCount() {
        activeCount.set(activeCount.get() + 1);
    }

    public IAdCallback getCallback() {
        return callback;
    }

    public BInterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public String getNativeUnitId() {
        return nativeUnitId;
    }

    /**
     * With no wrapper it starts loadAds and reports false; otherwise isLoaded, which ignores ad
     * age, decides.
     */
    public boolean isInterstitialReady() {
        if (interstitialAd == null) {
            loadAds();
            return false;
        } else {
            return interstitialAd.isLoaded();
        }

    }

    /**
     * Each wrapper is created at most once until releaseAds, and existing ones are left alone. New
     * wrappers get their expiry and this manager before requestLoad, because their show callbacks
     * use the manager's activeCount.
     */
    public void loadAds() {
        if (appOpenManager != null) {
            appOpenManager.loadAd();
        }
        if (interstitialAd == null) {
            interstitialAd = new BInterstitialAd.Builder(application)
                    .setCallback(this)
                    .setAdUnitId(interstitialUnitId)
                    .build();
            interstitialAd.setExpiryMs(interstitialExpiryMs);
            interstitialAd.setAdmobManager(this);
            interstitialAd.requestLoad();
        }

        // The enabled flags come from the builder's unit-id setters, so a type with no unit id is
        // never created.
        if ((rewardedEnabled) && (rewardedAd == null)) {
            rewardedAd = new BRewardedAd.Builder(application)
                    .setCallback(this)
                    .setAdUnitId(rewardedUnitId).build();
            rewardedAd.setAdmobManager(this);
            rewardedAd.requestLoad();
        }

        if ((rewardedInterstitialEnabled) && (rewardedInterstitialAd == null)) {
            rewardedInterstitialAd = new BRewardedInterstitialAd.Builder(application)
                    .setCallback(this)
                    .setAdUnitId(rewardedInterstitialUnitId)
                    .build();
            rewardedInterstitialAd.setAdmobManager(this);
            rewardedInterstitialAd.requestLoad();
        }

    }

    public void setCallback(IAdCallback callback) {
        this.callback = callback;
    }

    public void setAppOpenListener(AppOpenManager.OnAppOpenAdListener listener) {
        if (appOpenManager != null)
            appOpenManager.setListener(listener);
    }

    public void showAppOpen(Activity activity) {
        if (appOpenManager != null) {
            appOpenManager.showAd(activity);
        }
    }

    public boolean showInterstitialIfReady(Activity activity) {
        synchronized (this) {
            return showInterstitial(activity, false);
        }
    }

    public static AdmobManager getInstance() {
        return instance;
    }

    // ============= Builder ===========

    public static class AdmobBuilder {
        /**
         * Public fields read directly by the AdmobManager constructor; the defaults below apply
         * when a setter is not called.
         */
        public final Application application;
        public String bannerUnitId;
        public String interstitialUnitId;
        public String rewardedUnitId;
        public String rewardedInterstitialUnitId;
        public String nativeUnitId;
        public String appOpenUnitId;
        public int appOpenOrientation = AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT;
        public int interstitialIntervalSeconds = 0;
        public boolean appOpenEnabled = false;
        public boolean rewardedInterstitialEnabled = false;
        public boolean rewardedEnabled = false;
        public boolean testMode = false;
        public long interstitialExpiryMs = BInterstitialAd.DEFAULT_EXPIRY_MS;
        public long nativePreloadMs = PreloadNativeAdsList.defaultExpiryMillis;

        public AdmobBuilder(Application application) {
            this.application = application;
        }

        public AdmobBuilder setBannerUnitId(String bannerUnitId) {
            this.bannerUnitId = bannerUnitId;
            return this;
        }

        /**
         * Setting a unit id also switches the feature on; these two setters are the only place the
         * flags are set.
         */
        public AdmobBuilder setRewardedUnitId(String rewardedUnitId) {
            this.rewardedEnabled = true;
            this.rewardedUnitId = rewardedUnitId;
            return this;
        }

        public AdmobBuilder setRewardedInterstitialUnitId(String rewardedInterstitialUnitId) {
            this.rewardedInterstitialEnabled = true;
            this.rewardedInterstitialUnitId = rewardedInterstitialUnitId;
            return this;
        }

        public AdmobBuilder setInterstitialUnitId(String interstitialUnitId) {
            this.interstitialUnitId = interstitialUnitId;
            return this;
        }

        public AdmobBuilder setNativeUnitId(String nativeUnitId) {
            this.nativeUnitId = nativeUnitId;
            return this;
        }

        /*
         * allow App Open ads to be shown
         * */
        public AdmobBuilder setAppOpenEnabled(boolean appOpenEnabled) {
            // The unit id is set separately through setAppOpenUnitId.
            this.appOpenEnabled = appOpenEnabled;
            return this;
        }

        public AdmobBuilder setAppOpenUnitId(String appOpenUnitId) {
            this.appOpenUnitId = appOpenUnitId;
            return this;
        }

        public AdmobBuilder setAppOpenOrientation(int orientation) {
            this.appOpenOrientation = orientation;
            return this;
        }

        public AdmobBuilder setInterstitialIntervalSeconds(int interstitialIntervalSeconds) {
            this.interstitialIntervalSeconds = interstitialIntervalSeconds;
            return this;
        }

        /**
         * Long arithmetic, so 600 seconds becomes 600000 ms.
         */
        public AdmobBuilder setInterstitialExpirySeconds(long interstitialExpirySeconds) {
            this.interstitialExpiryMs = interstitialExpirySeconds * 1000;
            return this;
        }

        public AdmobBuilder setNativePreloadSeconds(long nativePreloadSeconds) {
            this.nativePreloadMs = nativePreloadSeconds * 1000;
            return this;
        }

        public AdmobBuilder setTestMode(boolean testMode) {
            this.testMode = testMode;
            return this;
        }

        /**
         * Each call builds a new manager and starts the SDK again; only the first becomes the
         * static instance.
         */
        public AdmobManager build() {
            return new AdmobManager(this);
        }
    }
}

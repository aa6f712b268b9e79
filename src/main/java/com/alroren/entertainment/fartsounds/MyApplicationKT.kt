package com.alroren.entertainment.fartsounds

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.alroren.core.BTBApp
import com.alroren.core.UniversalAdFactory
import com.alroren.core.utils.AdjustHelper
import com.alroren.core.utils.FirebaseHelper
import com.alroren.entertainment.fartsounds.ui.iap.IAPController
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Application that initializes Adjust and billing, and shows app open ads when the app moves to
 * the foreground.
 */
open class MyApplicationKT : BTBApp(), Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /** App open ad manager */
    private var appOpenAdManager: AppOpenAdManager? = null
    private var currentActivity: Activity? = null

    override fun getPrivacyTitleRes(): Int = R.string.f
    override fun getPrivacyBodyRes(): Int = R.string.g
    override fun getRateTitleRes(): Int = R.string.h
    override fun getShareTitleRes(): Int = R.string.j
    override fun getMoreAppsRes(): Int = R.string.k
    override fun getAdjustAppToken(): String = "YOUR_APP_ID"
    override fun isDebugMode(): Boolean {
        return false
    }

    override fun isTestMode(): Boolean {
        return false
    }

    override fun onCreate() {
        super.onCreate()
        initAdjust()
        registerActivityLifecycleCallbacks(this)
        // ON_START fires when the first activity starts after all activities were stopped, so this
        // runs once per return to the foreground, not once per activity.
        ProcessLifecycleOwner.get().lifecycle
            .addObserver(this)

        /*
        * Create an instance of AppOpenAdManager on the Application class. This lets us monitor
        * the application's lifetime and show the app open ad when the app comes to the foreground.
        */
        appOpenAdManager = AppOpenAdManager()
        // Loading starts at process start so an ad can be ready by the first foreground event.
        appOpenAdManager!!.loadAd(this)
        IAPController.instance().connectBilling(applicationContext)
    }

    /** LifecycleObserver method that shows the app open ad when the app moves to foreground. */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        // Exceptions are printed and swallowed, so a failed show cannot crash the foreground
        // callback.
        try {
            // A foreground ad is attempted only in STATE_AD_PENDING; every other state skips it.
            if (appState.get() == STATE_AD_PENDING) {
                // The ad is not shown over the Google ads activity itself.
                if (currentActivity !is AdActivity && appOpenAdManager != null) {
                    currentActivity?.let { appOpenAdManager!!.showAdIfReady(currentActivity!!) }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initAdjust() {
        val appToken = getString(R.string.d)
        val environment: String = AdjustConfig.ENVIRONMENT_PRODUCTION
        val config = AdjustConfig(this, appToken, environment)
        config.setLogLevel(LogLevel.INFO)
        Adjust.initSdk(config)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        // An ad activity is started when an ad is showing, which could be AdActivity class from Google
        // SDK or another activity class implemented by a third party mediation partner. Updating the
        // currentActivity only when an ad is not showing will ensure it is not an ad activity, but the
        // one that shows the ad.
        if (appOpenAdManager == null || !appOpenAdManager!!.isAdShowing) {
            // Until the manager exists, every started activity is tracked.
            currentActivity = activity
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // Adjust tracks sessions through these resume and pause calls on each activity.
        Adjust.onResume()
    }

    override fun onActivityPaused(activity: Activity) {
        Adjust.onPause()
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    fun releaseResources() {
    }

    /**
     * Shows an app open ad.
     *
     * @param activity the activity that shows the app open ad
     * @param onShowAdCompleteListener the listener to be notified when an app open ad is complete
     */
    fun showAppOpenAd(activity: Activity, onShowAdCompleteListener: OnShowAdCompleteListener) {
        appOpenAdManager?.showAdIfAvailable(activity, onShowAdCompleteListener)
    }

    /** Listener interface for events when the app open ad is complete. */
    interface OnShowAdCompleteListener {
        /** Called when an app open ad completes. */
        fun onAdComplete()
    }

    /**
     * Inner class that loads and shows app open ads.
     * @param isPremium
     */
    inner class AppOpenAdManager(
        /** Checks if the user is Premium. */
        private val isPremium: Boolean = false
    ) {
        /** App Open Ad. */
        private var appOpenAd: AppOpenAd? = null
        private var isLoading = false

        /** Returns true if the ad is showing. */
        var isAdShowing: Boolean = false
            private set

        /** Keep track of the time an app open ad is loaded to ensure you don't show an expired ad. */
        private var loadTime: Long = 0

        /**
         * Check if ad was loaded more than n hours ago.
         *
         * @param numHours is number hours
         */
        private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
            // If nothing was ever loaded, loadTime is 0 and the difference is the whole epoch
            // time, but isAdAvailable also requires a non-null ad.
            val dateDifference: Long = Date().time - this.loadTime
            val numMilliSecondsPerHour: Long = numHours * 3600000
            // With 4 hours the limit is 14,400,000 ms, so an ad loaded 3 h 59 min ago is usable
            // and one loaded 4 h ago is not.
            return dateDifference < numMilliSecondsPerHour
        }

        /** Check if ad exists and can be shown. */
        val isAdAvailable: Boolean
            get() {
                // A premium manager never reports an ad, so it never shows or reloads one.
                return if (isPremium) {
                    false
                } else appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)
            }

        /**
         * Shows the ad if one isn't already showing.
         *
         * @param activity
         */
        fun showAdIfReady(activity: Activity) {
            showAdIfAvailable(
                activity,
                object : OnShowAdCompleteListener {
                    override fun onAdComplete() {
                    }
                })
        }

        /**
         * Loads an app open ad.
         *
         * @param context the context of the activity that loads the ad
         */
        fun loadAd(context: Context) {
            // Do not load ad if there is an unused ad or one is already loading.
            if (isPremium) {
                return
            }
            // Only one load runs at a time, and no load starts while a fresh ad is held.
            if (isLoading || this.isAdAvailable) {
                return
            }
            isLoading = true

            val request: AdRequest = AdRequest.Builder().build()
            AppOpenAd.load(
                context,
                getString(R.string.f),
                request,
                object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdLoaded(ad: AppOpenAd) {
                        appOpenAd = ad
                        // isLoading is cleared on both outcomes so the next loadAd can proceed.
                        isLoading = false
                        // The 4-hour validity window starts when loading completes, not when the
                        // request was made.
                        loadTime = Date().time
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        isLoading = false
                    }
                })
        }

        /**
         * Show the ad if one isn't already showing.
         *
         * @param activity the activity that shows the app open ad
         * @param onShowAdCompleteListener the listener to be notified when an app open ad is complete
         */
        fun showAdIfAvailable(
            activity: Activity,
            onShowAdCompleteListener: OnShowAdCompleteListener
        ) {
            // In these cases the listener is not called, so callers waiting on onAdComplete get no
            // callback.
            if (MyApplicationKT.isPremium() || this.isPremium || this.isAdShowing) {
                return
            }
            // With no usable ad, the caller is released at once and a fresh load starts for the
            // next attempt.
            if (!this.isAdAvailable) {
                onShowAdCompleteListener.onAdComplete()
                loadAd(activity)
                return
            }

            // Each paid event reports that impression's revenue through Adjust.
            appOpenAd?.setOnPaidEventListener(OnPaidEventListener { adValue ->
                reportAdValue(adValue)
            })

            appOpenAd?.setFullScreenContentCallback(
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // Set the reference to null so isAdAvailable() returns false.
                        appOpenAd = null
                        isAdShowing = false
                        UniversalAdFactory.instance.setAppAdShownTime()
                        onShowAdCompleteListener.onAdComplete()
                        // The reload comes after appOpenAd is cleared; otherwise isAdAvailable
                        // would still be true and loadAd would return early.
                        loadAd(activity)
                    }

                    // The failure path also clears the ad, releases the caller and reloads, but
                    // records no shown time.
                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        appOpenAd = null
                        isAdShowing = false

                        onShowAdCompleteListener.onAdComplete()
                        loadAd(activity)
                    }

                    override fun onAdImpression() {
                        FirebaseHelper.logEvent("app_open_ad_impr")
                    }

                    override fun onAdShowedFullScreenContent() {
                    }
                })
            // Set before show so onActivityStarted does not take the ad's own activity as
            // currentActivity.
            isAdShowing = true
            appOpenAd?.show(activity)
        }

        /**
         * Sets the flag to indicate whether an app open ad is showing.
         *
         * @param showing true if an app open ad is showing
         */
        fun setShowing(showing: Boolean) {
            this.isAdShowing = showing
        }

        private fun reportAdValue(adValue: AdValue) {
            AdjustHelper.trackAppOpenAdRevenue(
                appOpenAd,
                adValue
            )
        }
    }

    companion object {
        private const val DEFAULT_PREMIUM = false
        /**
         * A process-wide flag that is checked on every show attempt, apart from the manager's own
         * isPremium.
         */
        private val premiumFlag: AtomicBoolean = AtomicBoolean(DEFAULT_PREMIUM) // global flag
        val STATE_NONE = 0
        val STATE_SPLASH = 2
        val STATE_AD_PENDING = 8
        val STATE_FOREGROUND = 1
        val STATE_BACKGROUND = 10

        /** Current application state, one of the STATE_ values */
        val appState = AtomicInteger(STATE_NONE)

        fun isPremium(): Boolean = premiumFlag.get()

        fun setPremium(_isPremium: Boolean) {
            premiumFlag.set(_isPremium)
        }
    }
}

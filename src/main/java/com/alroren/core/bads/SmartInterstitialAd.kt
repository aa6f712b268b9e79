package com.alroren.core.bads

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.alroren.core.BLibInitializer
import com.alroren.core.utils.AdjustHelper
import com.alroren.core.utils.FirebaseHelper
import com.alroren.core.utils.RemoteConfigHelper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import java.util.concurrent.atomic.AtomicLong

/**
 * Lớp quản lý quảng cáo Interstitial thông minh và theo dõi thời gian.
 */
class SmartInterstitialAd private constructor() {
    private val mainHandler = Handler(Looper.getMainLooper())
    private val attributes = HashMap<String, String>()
    private val lastShownTime = AtomicLong(0)
    private val lastLoadedTime = AtomicLong(0)
    private var loadedAd: AdManagerInterstitialAd? = null
    private var retryCount = 0
    var adValueTracker: ITrackAdValue<AdValue, AdManagerInterstitialAd>? = null
    private val maxRetries = 5

    /**
     * Hiển thị quảng cáo với thời gian giới hạn tùy chỉnh.
     */
    fun showWithInterval(
        activity: Activity?,
        listener: AdListener? = null,
        isPremium: Boolean = false,
        interval: Long
    ): Boolean {
        // lastShownTime starts at 0, so before the first recorded show every interval up to the
        // current epoch time counts as passed.
        val isIntervalPassed = System.currentTimeMillis() - lastShownTime.get() >= interval
        val ignoreInterval = RemoteConfigHelper.isAdIntervalIgnored()
        // When remote config says intervals are ignored, the show goes ahead whatever time has
        // passed. A skip still calls the listener and returns true, so the return value alone does
        // not tell a skip from a show.
        if (!ignoreInterval && !isIntervalPassed) {
            listener?.onAdClosed()
            return true
        }

        val success = showLoadedAd(activity, listener, isPremium)
        // showLoadedAd returns false only when no ad is cached, and that path does not call the
        // listener, so it is called here instead.
        if (!success && listener != null) {
            listener.onAdClosed()
        }

        return success
    }

    /**
     * Hiển thị quảng cáo theo giới hạn tần suất đã cấu hình.
     */
    fun showWithFrequencyCap(
        activity: Activity?,
        listener: AdListener? = null,
        isPremium: Boolean = false,
        bypassFreq: Boolean = false
    ): Boolean {
        val ignoreInterval = RemoteConfigHelper.isAdIntervalIgnored()
        if (!ignoreInterval) {
            // Without bypassFreq the gate is baseInterval. With bypassFreq the gate is
            // longInterval instead, so showAd is held back by the long interval only.
            if (System.currentTimeMillis() - lastShownTime.get() < BLibInitializer.adsConfig.baseInterval && !bypassFreq
            ) {
                listener?.onAdClosed()
                return true
            }
            val now = System.currentTimeMillis()
            if (now - lastShownTime.get() < BLibInitializer.adsConfig.longInterval && bypassFreq) {
                listener?.onAdClosed()
                return true
            }
        }
        val success = showLoadedAd(activity, listener, isPremium)
        if (!success && listener != null) {
            listener.onAdClosed()
        }
        return success
    }

    /**
     * Hiển thị quảng cáo đã tải; nếu chưa có thì tải mới.
     */
    fun showLoadedAd(
        activity: Activity?,
        listener: AdListener? = null,
        isPremium: Boolean = false
    ): Boolean {
        // Kiểm tra chế độ premium
        if (isPremium || activity == null) {
            // Premium users and a missing activity both count as handled: the listener is called,
            // true is returned, and no load is started.
            listener?.onAdClosed()
            return true
        }
        // Kiểm tra xem quảng cáo đã tải chưa

        if (loadedAd == null) {
            // With nothing cached, a load is started for a later call and this call reports false.
            // The caller decides whether to notify the listener.
            requestAd(activity)
            val bundle = Bundle()
            bundle.putString("sdk_int", Build.VERSION.SDK_INT.toString())
            FirebaseHelper.logEvent("interstitial_ad_null", bundle)
            return false
        }

        // Thiết lập callback cho quảng cáo
        loadedAd?.let { ad ->
            ad.setOnPaidEventListener { adValue ->
                AdjustHelper.trackInterstitialAdRevenue(ad, adValue)
                adValueTracker?.trackAdValue(adValue, ad)
            }
        }
        // Callbacks are set again on every show. They capture this call's listener and activity
        // and replace any set by an earlier call.
        loadedAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdImpression() {
                val bundle = Bundle()
                bundle.putString("sdk_int", Build.VERSION.SDK_INT.toString())
                FirebaseHelper.logEvent("interstitial_ad_impr", bundle)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                // Dropping the reference keeps the failed ad from being shown again; a fresh load
                // replaces it.
                loadedAd = null
                listener?.onAdClosed()
                requestAd(activity)

                val bundle = Bundle()
                bundle.putString("sdk_int", Build.VERSION.SDK_INT.toString())
                FirebaseHelper.logEvent("interstitial_ad_show_failed", bundle)
            }

            override fun onAdDismissedFullScreenContent() {
                // The interval clock starts in this callback, not when show() is called. A show
                // that never reaches it leaves lastShownTime unchanged.
                lastShownTime.set(System.currentTimeMillis())
                loadedAd = null
                listener?.onAdClosed()
                requestAd(activity)
            }

            override fun onAdShowedFullScreenContent() {
                listener?.onAdOpened()
            }

            override fun onAdClicked() {
                val bundle = Bundle()
                // adSource is read when the click happens, so it holds whatever the companion
                // value is at that moment, not at show time.
                bundle.putString("from", adSource)
                FirebaseHelper.logEvent("ad_clicked_interstitial", bundle)
            }
        })

        // Hiển thị quảng cáo
        loadedAd?.show(activity)
        val bundle = Bundle()
        bundle.putString("sdk_int", Build.VERSION.SDK_INT.toString())
        FirebaseHelper.logEvent("interstitial_ad_showing", bundle)

        // True only means show() was issued. The outcome arrives later through the callbacks
        // above.
        return true
    }

    /**
     * Đảm bảo quảng cáo còn tươi mới, nếu quá cũ thì tải lại.
     */
    fun ensureFreshAd(context: Context?, maxAdAge: Long = defaultMaxAdAge): Boolean {
        // Kiểm tra xem quảng cáo có tồn tại và còn tươi mới không
        if (loadedAd != null && System.currentTimeMillis() - lastLoadedTime.get() < maxAdAge) {
            // With the default 600000 ms, an ad loaded at time T is kept until T + 599999. At T +
            // 600000 it is dropped and reloaded.
            return true
        }

        // Tải lại quảng cáo
        loadedAd = null
        // Returns false while the replacement loads; isAdLoaded turns true only once onAdLoaded
        // runs.
        requestAd(context)
        return false
    }

    /**
     * Kiểm tra xem quảng cáo đã được tải chưa.
     */
    val isAdLoaded: Boolean
        get() = loadedAd != null

    /**
     * Kiểm tra xem đã qua đủ thời gian cho tính năng Premium hay chưa.
     */
    val isPremiumIntervalElapsed: Boolean
        get() = System.currentTimeMillis() - lastShownTime.get() >= BLibInitializer.adsConfig.premiumInterval + BLibInitializer.adsConfig.baseInterval

    /**
     * Kiểm tra xem đã qua đủ thời gian theo giới hạn dài hay chưa.
     */
    val isLongIntervalElapsed: Boolean
        get() = System.currentTimeMillis() - lastShownTime.get() >= BLibInitializer.adsConfig.longInterval

    /**
     * Kiểm tra xem đã qua đủ thời gian theo giới hạn cơ bản hay chưa.
     */
    val isBaseIntervalElapsed: Boolean
        get() = System.currentTimeMillis() - lastShownTime.get() >= BLibInitializer.adsConfig.baseInterval

    /**
     * Kiểm tra xem đã qua đủ thời gian tùy chỉnh hay chưa.
     */
    fun isIntervalElapsed(intervalMillis: Long): Boolean {
        return System.currentTimeMillis() - lastShownTime.get() >= intervalMillis
    }

    /**
     * Tải quảng cáo mới.
     */
    fun requestAd(context: Context?) {
        loadAd(context)
    }

    /**
     * Tải quảng cáo interstitial với ID quảng cáo đã cấu hình.
     */
    private fun loadAd(context: Context?) {
        // Without a context no request is made and retryCount is left as it is.
        if (context == null) return

        val unitId = if (BLibInitializer.isTestMode()) {
            "ca-app-pub-3940256099942544/1033173712"
        } else {
            if (BLibInitializer.adsConfig.interstitialUnitResId != 0) context.getString(BLibInitializer.adsConfig.interstitialUnitResId)
            else {
                FirebaseHelper.logEvent("none_unit_full_ads")

                "none-admob-id"
            }
        }
        val adRequest = AdManagerAdRequest.Builder().build()

        AdManagerInterstitialAd.load(
            context,
            unitId,
            adRequest,
            object : AdManagerInterstitialAdLoadCallback() {

                override fun onAdLoaded(ad: AdManagerInterstitialAd) {
                    // retryCount is reset only here, so once it has passed maxRetries, later
                    // failures (including those from new requestAd calls) are not retried until
                    // some load succeeds.
                    retryCount = 0
                    this@SmartInterstitialAd.loadedAd = ad
                    lastLoadedTime.set(System.currentTimeMillis())
                    FirebaseHelper.logEvent("inter_ad_loaded")
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // The first failure plus five immediate retries gives at most six attempts.
                    // The sixth failure logs and stops. Retries start straight from the failure
                    // callback, with no delay between attempts.
                    retryCount++
                    if (retryCount > maxRetries) {
                        FirebaseHelper.logEvent("inter_ad_failed_load")
                    } else {

                        // Thử tải lại
                        loadAd(context)

                        val bundle = Bundle()
                        bundle.putString("retry_time", retryCount.toString())
                        FirebaseHelper.logEvent("inter_ad_retry_load", bundle)
                    }
                }
            })
    }

    private object Holder {
        /**
         * Holder is initialized on first access to getInstance, and JVM class initialization
         * creates the instance exactly once.
         */
        val instance: SmartInterstitialAd = SmartInterstitialAd()
    }

    companion object {
        /**
         * Nguồn quảng cáo hiện tại (để theo dõi trong analytics)
         */
        var adSource: String = "unknown"

        // Cấu hình mặc định
        /**
         * Thời gian tối đa mặc định để giữ quảng cáo đã tải (milliseconds)
         */
        val defaultMaxAdAge: Long = 10 * 60 * 1000L // 10 phút mặc định

        /**
         * Danh sách tên đơn vị quảng cáo.
         */
        private val adUnitIds: List<String> = listOf(
            "HigheCPM_Interstitial_Unity_High",
            "HigheCPM_Interstitial_Unity_Med",
            "HigheCPM_Interstitial_Unity_Low",
            "Interstitial_Android"
        )

        /**
         * Lấy instance của SmartInterstitialAd
         */
        @JvmStatic
        fun getInstance(): SmartInterstitialAd {
            return Holder.instance
        }

        /**
         * Hiển thị quảng cáo theo thời gian đã qua kể từ lần cuối.
         */
        @JvmStatic
        fun showIfIntervalPassed(
            activity: Activity?,
            listener: AdListener? = null,
            isPremium: Boolean = false,
            intervalMillis: Long
        ): Boolean {
            return getInstance().showWithInterval(activity, listener, isPremium , intervalMillis)
        }

        /**
         * Hiển thị quảng cáo theo cấu hình tần suất.
         */
        @JvmStatic
        fun showIfDue(
            activity: Activity?,
            listener: AdListener? = null,
            isPremium: Boolean = false
        ): Boolean {
            return getInstance().showWithFrequencyCap(activity, listener, isPremium)
        }

        /**
         * Tải quảng cáo chuẩn bị cho lần hiển thị tiếp theo.
         */
        @JvmStatic
        fun preloadAd(context: Context?) {
            getInstance().loadAd(context)
        }

        /**
         * Hiển thị quảng cáo, áp dụng giới hạn tần suất dài.
         */
        @JvmStatic
        fun showAd(
            activity: Activity?,
            listener: AdListener? = null,
            isPremium: Boolean = false
        ): Boolean {
            // Passing true switches the gate from baseInterval to longInterval.
            return getInstance().showWithFrequencyCap(activity, listener, isPremium, true)
        }

        fun loadAdManagerInterstitialAd(
            context: Context?,
            adUnitId: String?,
            onAdLoaded: (AdManagerInterstitialAd) -> Unit,
            onAdFailedToLoad: () -> Unit
        ): Boolean {
            // Returns false without calling either callback when an argument is null. True only
            // means the request was sent, not that an ad loaded.
            if (context == null || adUnitId == null) {
                return false
            }

            // Unlike loadAd, this loader never retries and does not touch loadedAd or retryCount.
            val adRequest = AdManagerAdRequest.Builder().build()

            AdManagerInterstitialAd.load(
                context,
                adUnitId,
                adRequest,
                object : AdManagerInterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: AdManagerInterstitialAd) {
                        // The revenue listener is attached before the ad is handed to the caller,
                        // so it is in place before the caller can show it.
                        ad.setOnPaidEventListener { adValue ->
                            AdjustHelper.trackInterstitialAdRevenue(
                                ad,
                                adValue
                            )
                        }
                        onAdLoaded.invoke(ad)
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        onAdFailedToLoad.invoke()
                    }
                }
            )
            return true
        }

        fun loadInterstitialAd(
            context: Context?,
            adUnitId: String?,
            onAdLoaded: (InterstitialAd) -> Unit,
            onAdFailedToLoad: () -> Unit
        ): Boolean {
            // Same contract as loadAdManagerInterstitialAd, but with a plain AdRequest and
            // InterstitialAd.
            if (context == null || adUnitId == null) {
                return false
            }

            val adRequest = AdRequest.Builder().build()

            InterstitialAd.load(context, adUnitId, adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    ad.setOnPaidEventListener { adValue -> AdjustHelper.trackInterstitialAdRevenue(ad, adValue) }
                    onAdLoaded.invoke(ad)
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    onAdFailedToLoad.invoke()
                }
            })
            return true
        }

        /**
         * Thiết lập thời điểm hiển thị cuối cùng.
         *
         * @param time Thời gian (milliseconds)
         */
        @JvmStatic
        fun setLastShownTime(time: Long) {
            // A negative or future time is replaced by the current time, so this call does not set
            // lastShownTime ahead of the clock.
            if (time <= System.currentTimeMillis() && time >= 0) {
                getInstance().lastShownTime.set(time)
            } else {
                getInstance().lastShownTime.set(System.currentTimeMillis())
            }
        }

        /**
         * Đánh dấu đã hiển thị quảng cáo.
         */
        @JvmStatic
        fun markShown() {
            // Restarts every interval check from now, as if an ad had just been shown.
            getInstance().lastShownTime.set(System.currentTimeMillis())
        }
    }
}

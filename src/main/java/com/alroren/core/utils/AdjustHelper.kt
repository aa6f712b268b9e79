package com.alroren.core.utils

import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.AdjustThirdPartySharing
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd

object AdjustHelper {
    // Gửi các cờ DMA (google_dma) sang Adjust
    @JvmStatic
    fun applyThirdPartySharing(isConsent: Boolean = true) {
        // Sharing is always enabled. Consent only switches the ad_personalization and ad_user_data
        // google_dma flags between "1" and "0".
        val adjustThirdPartySharing = AdjustThirdPartySharing(true)
        if (isConsent) {
            // Consent is asked only where the DMA applies, so eea is "1" either way; the other
            // two flags follow isConsent.
            adjustThirdPartySharing.addGranularOption("google_dma", "eea", "1")
            adjustThirdPartySharing.addGranularOption("google_dma", "ad_personalization", "1") // Cá nhân hóa quảng cáo
            adjustThirdPartySharing.addGranularOption("google_dma", "ad_user_data", "1") // Sử dụng dữ liệu người dùng cho quảng cáo
        } else {
            adjustThirdPartySharing.addGranularOption("google_dma", "eea", "1")
            adjustThirdPartySharing.addGranularOption("google_dma", "ad_personalization", "0") // Tắt cá nhân hóa
            adjustThirdPartySharing.addGranularOption("google_dma", "ad_user_data", "0") // Tắt dữ liệu người dùng
        }
        Adjust.trackThirdPartySharing(adjustThirdPartySharing)
    }
    /**
     * Revenue in micros is divided by this. For example, 1_250_000 becomes 1.25 in the reported
     * currency.
     */
    private const val microsPerUnit = 1_000_000.0

    /**
     * Every AdMob format reports under this one source name. The placement string tells the
     * formats apart.
     */
    private const val adSourceAdmob = "admob_sdk"

    @JvmStatic // Để có thể gọi trực tiếp trong Java
    fun trackAppOpenAdRevenue(ad: AppOpenAd?, adValue: AdValue?) {
        // A null ad or value skips both Adjust and Firebase, and no failure event is logged.
        if (ad == null || adValue == null) return
        // Adjust is sent first. If building the Firebase bundle throws, Adjust has already
        // recorded the revenue and only the _Failed event follows.
        try {
            val rev = adValue.valueMicros.toDouble() // Micros
            val currency = adValue.currencyCode
            val adUnitId = ad.adUnitId // Get Ad Unit ID
            val realRevenue = rev / microsPerUnit
            val adSource = ad.responseInfo?.loadedAdapterResponseInfo?.adSourceName

            trackAdRevenue(
                adSrc = adSourceAdmob,
                rev = realRevenue,
                currency = currency,
                imprCount = 0,
                adSourceName = adSource,
                adPlacement = "app-open-ad"
            )
            val events = Bundle().apply {
                // The ad_source key is left out when no network name resolves. Currency and
                // revenue are always present.
                adSource?.let { putString("ad_source", it) }
                putString("currency", currency)
                putDouble("btb_ad_revenue", realRevenue)
            }
            FirebaseHelper.logEvent("HandleAppOpenAdRevenue_Done", events)
        } catch (e: Exception) {
            FirebaseHelper.logSimpleEvent("HandleAppOpenAdRevenue_Failed")
            // Nuốt lỗi để tránh crash callback
        }
    }

    @JvmStatic // Để có thể gọi trực tiếp trong Java
    fun trackBannerAdRevenue(ad: AdView?, adValue: AdValue?) {
        // Same flow as app-open, except the response info is read from the AdView.
        if (ad == null || adValue == null) return
        try {
            val rev = adValue.valueMicros.toDouble() // Micros
            val currency = adValue.currencyCode
            val adUnitId = ad.getAdUnitId() // Get Ad Unit ID
            val realRevenue = rev / microsPerUnit
            val responseInfo = ad.getResponseInfo()
            val adSource =
                responseInfo?.loadedAdapterResponseInfo?.adSourceName  // This is the network
            // Log to Adjust
            trackAdRevenue(
                adSrc = adSourceAdmob,
                rev = realRevenue,
                currency = currency,
                imprCount = 0,
                adSourceName = adSource,
                adPlacement = "banner"
            )
            val events = Bundle().apply {
                adSource?.let { putString("ad_source", it) }
                putString("currency", currency)
                putDouble("btb_ad_revenue", realRevenue)
            }
            FirebaseHelper.logEvent("HandleBannerAdRevenue_Done", events)
        } catch (e: Exception) {
            FirebaseHelper.logSimpleEvent("HandleBannerAdRevenue_Failed")
            // Nuốt lỗi để tránh crash callback
        }
    }

    @JvmStatic // Để có thể gọi trực tiếp trong Java
    fun trackInterstitialAdRevenue(ad: InterstitialAd?, adValue: AdValue?) {
        if (ad == null || adValue == null) return
        try {
            val rev = adValue.valueMicros.toDouble() // Micros
            val currency = adValue.currencyCode
            val adUnitId = ad.adUnitId // Get Ad Unit ID
            val realRevenue = rev / microsPerUnit
            val adSource = ad.responseInfo?.loadedAdapterResponseInfo?.adSourceName
            trackAdRevenue(
                adSrc = adSourceAdmob,
                rev = realRevenue,
                currency = currency,
                imprCount = 0,
                adSourceName = adSource,
                adPlacement = "interstitial"
            )
            val events = Bundle().apply {
                adSource?.let { putString("ad_source", it) }
                putString("currency", currency)
                putDouble("btb_ad_revenue", realRevenue)
            }
            FirebaseHelper.logEvent("HandleInterstitialAdRevenue_Done", events)
        } catch (e: Exception) {
            FirebaseHelper.logSimpleEvent("HandleInterstitialAdRevenue_Failed")
            // Nuốt lỗi để tránh crash callback
        }
    }

    @JvmStatic // Để có thể gọi trực tiếp trong Java
    fun trackNativeAdRevenue(ad: NativeAd?, adValue: AdValue?) {
        // Unlike the other formats, no ad unit id is read here.
        if (ad == null || adValue == null) return
        try {
            val rev = adValue.valueMicros.toDouble() // Micros
            val currency = adValue.currencyCode
            val realRevenue = rev / microsPerUnit
            val adSource = ad.responseInfo?.loadedAdapterResponseInfo?.adSourceName
            trackAdRevenue(
                adSrc = adSourceAdmob,
                rev = realRevenue,
                currency = currency,
                imprCount = 0,
                adSourceName = adSource,
                adPlacement = "native"
            )
            val events = Bundle().apply {
                adSource?.let { putString("ad_source", it) }
                putString("currency", currency)
                putDouble("btb_ad_revenue", realRevenue)
            }
            FirebaseHelper.logEvent("HandleNativeAdRevenue_Done", events)
        } catch (e: Exception) {
            FirebaseHelper.logSimpleEvent("HandleNativeAdRevenue_Failed")
            // Nuốt lỗi để tránh crash callback
        }
    }

    @JvmStatic // Để có thể gọi trực tiếp trong Java
    fun trackRewardedAdRevenue(ad: RewardedAd?, adValue: AdValue?) {
        if (ad == null || adValue == null) return
        try {
            val rev = adValue.valueMicros.toDouble() // Micros
            val currency = adValue.currencyCode
            val adUnitId = ad.adUnitId // Get Ad Unit ID
            val realRevenue = rev / microsPerUnit
            val adSource = ad.responseInfo?.loadedAdapterResponseInfo?.adSourceName
            trackAdRevenue(
                adSrc = adSourceAdmob,
                rev = realRevenue,
                currency = currency,
                imprCount = 0,
                adSourceName = adSource,
                adPlacement = "rewarded"
            )
            val events = Bundle().apply {
                adSource?.let { putString("ad_source", it) }
                putString("currency", currency)
                putDouble("btb_ad_revenue", realRevenue)
            }
            FirebaseHelper.logEvent("HandleRewardedAdRevenue_Done", events)
        } catch (e: Exception) {
            FirebaseHelper.logSimpleEvent("HandleRewardedAdRevenue_Failed")
            // Nuốt lỗi để tránh crash callback
        }
    }
    /**
     * @param adSrc Tên của adSource. Ví dụ admob_sdk, ironsource_sdk
     * @param rev ad value
     * @param currency usd
     * @param adSourceName admob, ironsource ...
     */
    @JvmStatic // Để có thể gọi trực tiếp trong Java
    fun trackAdRevenue(
        adSrc: String,
        rev: Double,
        currency: String = "USD",
        imprCount: Int = 0,
        adSourceName: String? = null,
        adPlacement: String? = null
    ) {
        // adSrc becomes the Adjust revenue source. The network is set only when a name is known.
        // imprCount and adPlacement do not reach Adjust here.
        val adjustAdRevenue = AdjustAdRevenue(adSrc)
            .apply {
                setRevenue(rev, currency)
                adSourceName?.let { setAdRevenueNetwork(it) }
            }
        Adjust.trackAdRevenue(adjustAdRevenue)
    }

    @JvmStatic
    fun trackIapEvent(
        iapEventToken: String
    ) {
        // The event carries no revenue. Use trackIapRevenueEvent for purchases with an amount.
        val event = AdjustEvent(iapEventToken)
        Adjust.trackEvent(event)
    }

    // Hàm trackIapRevenueEvent được sử dụng để theo dõi một sự kiện IAP liên quan đến doanh thu trong ứng dụng.
    // Sự kiện này bao gồm doanh thu và loại tiền tệ mà người dùng đã thanh toán.
    // Tham số iapEventToken cũng là một mã duy nhất để xác định sự kiện mua IAP.
    @JvmStatic
    fun trackIapRevenueEvent(
        iapEventToken: String,
        rev: Double = 0.0,
        currency: String = "USD"
    ) {
        // With the defaults, the event still sends revenue 0.0 in USD.
        val event = AdjustEvent(iapEventToken)
            .apply {
                setRevenue(rev, currency)
            }
        Adjust.trackEvent(event)
    }
}

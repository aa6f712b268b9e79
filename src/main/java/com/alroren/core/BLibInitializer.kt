/*
 * Holds the Application that BTBApp.onCreate passes to init, so the ad and analytics code can
 * reach it through this object. Every read goes through the nullable app, so before init the
 * context is null. AdsConfig is built once, together with the object, and keeps fixed string
 * resource ids. Its interval getters call RemoteConfigHelper again on every read, so a newly
 * fetched remote value takes effect without rebuilding anything.
 */
package com.alroren.core

import android.content.Context
import com.alroren.core.utils.RemoteConfigHelper
import com.alroren.entertainment.fartsounds.ext.getAdInterval
import com.alroren.entertainment.fartsounds.ext.getExtraAdInterval
import com.alroren.entertainment.fartsounds.ext.getForceAdInterval
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R

/**
 * What the ad classes read: the app's test and debug modes and [adsConfig]. Until [init] runs
 * both modes are off.
 */
object BLibInitializer {

    private var app: BTBApp? = null

    val adsConfig = AdsConfig()

    val context: Context?
        get() = app

    fun init(app: BTBApp) {
        this.app = app
    }

    fun isTestMode(): Boolean = app?.isTestMode() ?: false

    fun isDebugMode(): Boolean = app?.isDebugMode() ?: false

    /**
     * Unit ids are string resource ids (0 would mean none). Intervals are in milliseconds, read
     * from remote config on each use.
     */
    class AdsConfig {
        val appOpenUnitId: Int = R.string.app_open_ad_id
        val interstitialUnitResId: Int = R.string.interstitial_ad_id
        val nativeAdUnit: Int = R.string.native_ad_id
        val bannerAdId: Int = R.string.banner_ad_id
        val rewardedUnitRes: Int = R.string.rewarded_ad_id

        val baseInterval: Long
            get() = RemoteConfigHelper.getAdInterval()

        /** Added to [baseInterval]: the wait before an ad on the way back. */
        val premiumInterval: Long
            get() = RemoteConfigHelper.getExtraAdInterval()

        val longInterval: Long
            get() = RemoteConfigHelper.getForceAdInterval()
    }
}

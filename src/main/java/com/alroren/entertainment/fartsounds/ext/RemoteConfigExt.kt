/*
 * Names the remote config keys as compile-time constants, grouped by purpose, so the
 * RemoteConfigHelper extensions read each flag and interval through one shared string.
 */
package com.alroren.entertainment.fartsounds.ext

class RemoteConfigExt {
    companion object {
        @JvmField
        val instance: RemoteConfigExt = RemoteConfigExt()

        // Rule
        const val startupOpenAdsKey = "startup_open_ads"
        const val adsOnSettingBtnKey = "ads_on_setting_btn"
        const val adsOnInfoBtnKey = "ads_on_info_btn"
        const val adsOnGetStartedBtnKey = "ads_on_get_started_btn"
        const val adsOnReloadBtnKey = "ads_on_reload_btn"

        // Show logic
        const val showGetStartedKey = "show_get_started"
        const val inAppRatingKey = "in_app_rating"

        // Banner
        const val useCollapsibleBannerKey = "use_collapsible_banner"

        // Native
        const val nativeAdOnGetStartedKey = "nativead_on_get_started"

        // Hot trend
        const val hotTrendSoundKey = "hot_trend_sound"

        // Reward
        const val rewardOnReloadKey = "reward_on_reload"

        /**
         * These three interval keys are read by getters that give each the same default, 20 *
         * 1000, that is 20000.
         */
        const val adIntervalKey = "ad_interval"
        const val extraAdIntervalKey = "extra_ad_interval"
        const val forceAdIntervalKey = "force_ad_interval"
    }
}

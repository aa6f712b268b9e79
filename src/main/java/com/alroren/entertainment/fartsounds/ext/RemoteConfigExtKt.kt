/*
 * Wraps RemoteConfigHelper reads in typed extension functions, one per setting, each passing its
 * key and a default to getBoolean, getLong, getInt or getString. Keys come from RemoteConfigExt
 * constants, except for the four percent settings, which use inline string literals. The JvmName
 * lets Java call these as static RemoteConfigExtKt methods that take the helper as their first
 * argument.
 */
@file:JvmName("RemoteConfigExtKt")

package com.alroren.entertainment.fartsounds.ext

import com.alroren.core.utils.RemoteConfigHelper

// Rule

fun RemoteConfigHelper.isStartupOpenAds(): Boolean {
    return getBoolean(RemoteConfigExt.startupOpenAdsKey, false)
}

fun RemoteConfigHelper.isAdsOnSettingBtn(): Boolean {
    return getBoolean(RemoteConfigExt.adsOnSettingBtnKey, false)
}

fun RemoteConfigHelper.isAdsOnInfoBtn(): Boolean {
    return getBoolean(RemoteConfigExt.adsOnInfoBtnKey, false)
}

fun RemoteConfigHelper.isAdsOnGetStartedBtn(): Boolean {
    return getBoolean(RemoteConfigExt.adsOnGetStartedBtnKey, false)
}

/**
 * Unlike the setting, info and get-started button flags above, this one defaults to true.
 */
fun RemoteConfigHelper.isAdsOnReloadBtn(): Boolean {
    return getBoolean(RemoteConfigExt.adsOnReloadBtnKey, true)
}

// Banner
fun RemoteConfigHelper.isUseCollapsibleBanner(): Boolean {
    return getBoolean(RemoteConfigExt.useCollapsibleBannerKey, true)
}

// Native
fun RemoteConfigHelper.isNativeAdOnGetStarted(): Boolean {
    return getBoolean(RemoteConfigExt.nativeAdOnGetStartedKey, true)
}

fun RemoteConfigHelper.isShowGetStarted(): Boolean {
    return getBoolean(RemoteConfigExt.showGetStartedKey, true)
}

fun RemoteConfigHelper.isInAppRating(): Boolean {
    return getBoolean(RemoteConfigExt.inAppRatingKey, true)
}

// Reward
fun RemoteConfigHelper.isRewardOnReload(): Boolean {
    return getBoolean(RemoteConfigExt.rewardOnReloadKey, false)
}

// Interval
fun RemoteConfigHelper.getForceAdInterval(): Long {
    // The default 20 * 1000 is a constant expression giving 20000; the other two interval getters
    // share that value.
    return getLong(RemoteConfigExt.forceAdIntervalKey, 20 * 1000)
}

fun RemoteConfigHelper.getExtraAdInterval(): Long {
    return getLong(RemoteConfigExt.extraAdIntervalKey, 20 * 1000)
}

fun RemoteConfigHelper.getAdInterval(): Long {
    return getLong(RemoteConfigExt.adIntervalKey, 20 * 1000)
}

// Percent
fun RemoteConfigHelper.getPercentShowIap(): Int {
    // Percent getters use inline key strings, not RemoteConfigExt constants; the defaults are 40
    // here and for both click settings, and 100 for back-main.
    return getInt("percent_show_iap", 40)
}

fun RemoteConfigHelper.getPercentShowIapBackMain(): Int {
    return getInt("percent_show_iap_back_main", 100)
}

fun RemoteConfigHelper.getPercentShowClickItem(): Int {
    return getInt("percent_show_click_item", 40)
}

fun RemoteConfigHelper.getPercentShowClickMain(): Int {
    return getInt("percent_show_click_main", 40)
}

// Hot trend
fun RemoteConfigHelper.getHotTrendSound(): String {
    // The default is a JSON array of sound identifiers in a raw string, so callers receive text
    // and must parse it themselves.
    return getString(
        RemoteConfigExt.hotTrendSoundKey,
        """["fart_sound_2","fart_sound_1","hair_clipper_1","fart_sound_4","hair_clipper_2","fart_sound_3","lion","police_siren_1","gun_1","air_horn_1","snake","gun_2","fart_sound_6","gun_4","police_siren_2","mosquito","breaking_1","car_horn_1","fart_sound_5","breaking_2","cat","monkey","door_bell_1","fart_sound_12","chicken","police_siren_4","police_siren_3","dog","breaking_4","car_horn_2","burp_1","air_horn_2","fart_sound_10","wolf","horse","hair_clipper_4","burp_2","door_bell_2","fart_sound_8","car_horn_4","mouse","clap_1","frog","engine_sound_1","fart_sound_7","fart_sound_11","bird","duck","fart_sound_9","gun_3"]""",
    )
}

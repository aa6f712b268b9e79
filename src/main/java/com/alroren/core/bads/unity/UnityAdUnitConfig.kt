package com.alroren.core.bads.unity

/**
 * String placement keys grouped by eCPM tier. As const vals they are inlined into callers, so a
 * changed value needs the callers recompiled.
 */
object UnityAdUnitConfig {
    const val unityGameId = "UNITY_GAME_ID"
    const val interstitialAndroid = "Interstitial_Android"

    // Cấu trúc ID đối với các mạng:
    // High
    const val highEcpm = "High_eCPM"
    // Medium
    const val mediumEcpm = "Medium_eCPM"
    // Low
    const val lowEcpm = "Low_eCPM"

    const val rewardedAndroid = "Rewarded_Android"
    const val bannerAndroid = "Banner_Android"

    // UNITY [Inter Ad Unit IDs]
    const val highEcpmInterstitialUnityHigh = "HigheCPM_Interstitial_Unity_High"
    const val highEcpmInterstitialUnityMed = "HigheCPM_Interstitial_Unity_Med"
    const val highEcpmInterstitialUnityLow = "HigheCPM_Interstitial_Unity_Low"
}

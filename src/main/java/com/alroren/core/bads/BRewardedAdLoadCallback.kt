package com.alroren.core.bads

import com.google.android.gms.ads.rewarded.RewardedAd

/**
 * The rewarded counterpart. The parameter names are inherited from the interstitial shape.
 */
interface BRewardedAdLoadCallback : BAdLoadCallback<BRewardedAd, RewardedAd> {
    override fun onAdLoaded(bInterstitialAd: BRewardedAd, adManagerInterstitialAd: RewardedAd) {}
    override fun onAdFailed() {}

}

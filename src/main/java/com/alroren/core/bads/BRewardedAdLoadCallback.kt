/*
 * Fixes the load callback's types to BRewardedAd and RewardedAd, keeping both hooks empty.
 */
package com.alroren.core.bads

import com.google.android.gms.ads.rewarded.RewardedAd

/**
 * The rewarded counterpart.
 */
interface BRewardedAdLoadCallback : BAdLoadCallback<BRewardedAd, RewardedAd> {
    override fun onAdLoaded(wrapper: BRewardedAd, ad: RewardedAd) {}
    override fun onAdFailed() {}

}

// Stand-in for Google Mobile Ads: the reward a rewarded ad gives.
package com.google.android.gms.ads.rewarded;

/**
 * This stub declares no methods, unlike the library's RewardItem, which has getAmount and getType.
 */
public interface RewardItem {
}

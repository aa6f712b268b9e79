/*
 * Tags an ad by its kind; RewardedAd is the only value.
 */
package com.alroren.core.bads

enum class BAdType {
    RewardedAd
}

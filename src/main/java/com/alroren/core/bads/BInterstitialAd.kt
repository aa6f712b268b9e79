/*
 * Holds no state; @JvmStatic lets Java call the companion's handleError as a plain static method.
 */
package com.alroren.core.bads

/**
 * The interstitial that a BInterstitialAdLoadCallback receives with its SDK ad.
 */
class BInterstitialAd {
    companion object {
        /**
         * A retry callback that reports nothing.
         */
        @JvmStatic
        fun handleError(retry: Int, error: Throwable) {
        }
    }
}

/*
 * Load callback pairing a wrapper with its ad; both hooks default to doing nothing.
 */
package com.alroren.core.bads

interface BAdLoadCallback<T, V> {
    fun onAdLoaded(wrapper: T, ad: V) {}

    fun onAdFailed() {}
}

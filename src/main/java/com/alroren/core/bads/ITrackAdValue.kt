/*
 * Generic over the value type V and the ad type A, so each ad format can supply its own pair.
 */
package com.alroren.core.bads

/**
 * Receives each paid event of an ad, besides the revenue that always goes to Adjust.
 */
interface ITrackAdValue<V, A> {
    fun trackAdValue(value: V, ad: A)
}

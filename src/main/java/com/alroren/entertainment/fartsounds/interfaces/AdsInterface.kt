/*
 * Declares one callback, showAd, for types that can display an ad.
 */
package com.alroren.entertainment.fartsounds.interfaces

interface AdsInterface {
    fun showAd()
}

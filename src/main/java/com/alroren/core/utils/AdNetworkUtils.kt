/*
 * Ad entry points taking an Activity; both bodies are empty.
 */
package com.alroren.core.utils

import android.app.Activity

object AdNetworkUtils {
    fun initAds(activity: Activity) {}

    fun loadAds(activity: Activity) {}

}

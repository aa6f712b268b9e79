/*
 * Shared base for ad managers: ad type, fixed timeout and retry limits, a shown flag and a load
 * callback.
 */
package com.alroren.core.bads

abstract class BaseAdManager(val adType: BAdType) {

    private val tag: String = "BaseAdManager"
    val timeoutMillis: Long = 15_000
    val maxRetry: Int = 3

    /**
     * With star projection, only onAdFailed can be called through this reference without a cast.
     */
    var callback: BAdLoadCallback<*, *>? = null
    var shown = false

    open fun clearCallback() {
        this.callback = null
    }
    
    protected fun notifyLoadFailed() {
        callback?.onAdFailed()
    }
}

/*
 * There is one instance per process, created when Holder is first touched through getInstance.
 * notifyAdClosed records CLOSED before calling onAdClosed, so the listener already sees the new
 * state. With no listener set, the state still changes.
 */
package com.alroren.entertainment.fartsounds.utils

/**
 * Remembers where the last interstitial is, so the main screen can follow up once it closed.
 */
class AdsCallbackSingleton {
    enum class AdsState { NONE, SHOWING, CLOSED }

    var adsState = AdsState.NONE
        private set

    fun updateAdsState(state: AdsState) {
        adsState = state
    }

    /** Set by the main screen, which is already up when the ad closes. */
    var onAdClosed: (() -> Unit)? = null

    fun notifyAdClosed() {
        updateAdsState(AdsState.CLOSED)
        onAdClosed?.invoke()
    }

    object Holder {
        val instance = AdsCallbackSingleton()
    }

    companion object {
        @JvmStatic
        fun getInstance(): AdsCallbackSingleton {
            return Holder.instance
        }
    }
}

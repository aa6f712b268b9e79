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

    fun notifyAdClosed() {
        updateAdsState(AdsState.CLOSED)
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

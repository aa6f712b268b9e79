package com.alroren.core.ump

import android.content.Context
import com.alroren.core.utils.BPrefs

// Consent hooks for the ad networks; most bodies are empty.
object UMP {

    /**
     * Context is nullable here, unlike setDoNotSell, so this can be called before any context
     * exists.
     */
    fun setConsent(context: Context?, isConsent: Boolean = true) {

    }

    fun setDoNotSell(context: Context, doNotSell: Boolean = true) {
    }

    /**
     * isUmpObtained reports true when nothing is stored or BPrefs.init has not run.
     */
    fun refreshConsentState(context: Context) {
        // Kiểm tra xem trạng thái đồng ý có được cập nhật không
        val isObtained = BPrefs.isUmpObtained()
    }

    fun setAdConsent(context: Context?, isConsent: Boolean = true) {
    }

    fun setDoNotTrack(context: Context, isDoNotTrack: Boolean = false) {
    }

    fun setConsentGiven(isConsent: Boolean = true) {
    }

    fun setDoNotSellFlag(doNotSell: Boolean = true) {
    }

    fun setConsentRecorded(context: Context?, isConsent: Boolean = true) {
    }

    fun setConsentAcknowledged(isConsent: Boolean = true) {
    }
}

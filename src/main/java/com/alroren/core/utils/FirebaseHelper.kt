/*
 * Every method reduces to logEvent. logEvent fetches the FirebaseAnalytics instance for the held
 * context on each call and does nothing when BLibInitializer.context is still null, so such events
 * are dropped without error.
 */
package com.alroren.core.utils

import android.os.Bundle
import com.alroren.core.BLibInitializer
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Analytics events go to Firebase Analytics once the app has started; the other names are the
 * same call.
 */
class FirebaseHelper {
    companion object {
        fun logEvent(name: String, params: Bundle? = null) {
            BLibInitializer.context?.let { FirebaseAnalytics.getInstance(it).logEvent(name, params) }
        }

        /**
         * With no params, a null Bundle is passed on, which logs the event without parameters.
         */
        fun logSimpleEvent(name: String) = logEvent(name)

        fun logEventWithParams(name: String, params: Bundle) = logEvent(name, params)

        fun trackEvent(name: String, params: Bundle? = null) = logEvent(name, params)

        fun logFirebaseEvent(name: String) = logEvent(name)
    }
}

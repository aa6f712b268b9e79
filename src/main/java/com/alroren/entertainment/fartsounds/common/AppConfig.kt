/*
 * Holds compile-time constants in a companion object, so callers read them as AppConfig members
 * without creating an instance; the delay, debounce and timeout values are Long milliseconds.
 */
package com.alroren.entertainment.fartsounds.common

class AppConfig {
    companion object {
        const val appId = "YOUR_APP_ID"
        const val contactEmail = "contact@app.example"
        const val privacyPolicyUrl = "https://policy.example/"

        const val retryDelayMillis = 1000L
        const val timeoutMillis = 1000L

        const val splashDelayMillis = 500L
        const val debounceMillis = 100L
        /**
         * Integer.MAX_VALUE is itself a compile-time constant, so it can be declared const.
         */
        const val maxValue = Integer.MAX_VALUE

        // File
        const val favoriteFileName = "FartFavorite.json"

        const val gridSpan = 6
        const val hotTrendKey = "hot_trend"
    }
}

package com.alroren.entertainment.fartsounds.fcm

import com.alroren.core.fcm.FirebaseMessagingServiceAbs
import com.alroren.core.utils.FirebaseHelper

class MyFirebaseMessagingService : FirebaseMessagingServiceAbs() {
    /**
     * Logs the fixed fcm_post_notification event each time handleMessage runs.
     */
    override fun handleMessage() {
        FirebaseHelper.logEvent("fcm_post_notification")
    }
}

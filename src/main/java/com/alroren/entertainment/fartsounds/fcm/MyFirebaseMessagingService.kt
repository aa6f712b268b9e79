package com.alroren.entertainment.fartsounds.fcm

import com.alroren.core.fcm.FirebaseMessagingServiceAbs
import com.alroren.core.utils.FirebaseHelper

class MyFirebaseMessagingService : FirebaseMessagingServiceAbs() {
    /**
     * Logs the fixed fcm_post_notification event each time G runs.
     */
    override fun G() {
        FirebaseHelper.c.b("fcm_post_notification")
    }
}

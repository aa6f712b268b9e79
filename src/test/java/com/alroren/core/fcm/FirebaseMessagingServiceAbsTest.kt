/*
 * Runs MyFirebaseMessagingService under Robolectric. One test checks that a message logs exactly
 * one analytics event and that a new token is logged under the service's tag. The other enqueues
 * the service's worker and polls WorkManager until it succeeds.
 */
package com.alroren.core.fcm

import android.os.Bundle
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.alroren.entertainment.fartsounds.fcm.MyFirebaseMessagingService
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class FirebaseMessagingServiceAbsTest {
    private val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()

    @Test
    fun aPushMessageIsHandledAndANewTokenHeard() {
        FirebaseAnalytics.logged.clear()
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("from", "sender") }))
        // The whole logged list must equal this one name, so any extra event fails the test.
        assertEquals(listOf("fcm_post_notification"), FirebaseAnalytics.logged.map { it.first })

        service.onNewToken("token-1")
        assertTrue(ShadowLog.getLogsForTag(service.getTag()).any { it.msg.endsWith("token-1") })
    }

    @Test
    fun theQueuedWorkerRunsToSuccess() {
        service.enqueueWorker()
        val workManager = WorkManager.getInstance(service)
        var state: WorkInfo.State? = null
        val deadline = System.currentTimeMillis() + 10_000
        // Polls every 20 ms for up to 10 s and idles the main looper each time so that work posted
        // there can run; state stays null until exactly one WorkInfo carries this tag.
        while (state != WorkInfo.State.SUCCEEDED && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            state = workManager.getWorkInfosByTag(MyWorker::class.java.name).get().singleOrNull()?.state
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state)
    }
}

package com.alroren.core.fcm

import android.util.Log
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * Subclasses supply handleMessage, which runs for every received message after the message has
 * been logged.
 */
abstract class FirebaseMessagingServiceAbs : FirebaseMessagingService() {
    private val tag = "MyFCMService"
    private val limit = 99

    abstract fun handleMessage()

    fun getTag(): String {
        return tag
    }
    fun getLimit(): Int {
        return limit
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onNewToken(token: String) {
       Log.d(tag, "Refreshed token: $token")
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(tag, "onMessageReceived: $remoteMessage")
        handleMessage()
    }

    override fun onMessageSent(msgId: String) {
       Log.d(tag, "onMessageSent msgId = $msgId")
    }

    fun fetchToken() {
        FirebaseMessaging.getInstance()
            .token
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                   // On failure the exception is logged and the listener returns without reading a
                   // token.
                   Log.w(tag, "Fetching FCM registration token failed", task.exception)
                    return@addOnCompleteListener
                }

                // Get new FCM registration token
                val obtainToken = task.result

                // Log
               Log.d(tag, "obtainToken = $obtainToken")
                // A successful task must carry a token
                obtainToken!!
            }
    }

    // Token storage hook; the body is empty.
    fun saveToken(token: String) {
    }

    /* >> Long-running task << */
    // Tạo một WorkManager để xử lý các tác vụ dài hạn.
    fun enqueueWorker() {
        // A one-time request runs MyWorker once. No constraints or backoff are set here.
        val workRequest = OneTimeWorkRequestBuilder<MyWorker>().build()
        WorkManager.getInstance(this)
            .beginWith(workRequest)
            .enqueue()
    }

    // Không xử lý tác vụ dài ở đây.
    fun logTaskDone() {
       Log.d(tag, "Short lived task is done.")
    }

    /* >> Retry Worker << */
    // Nếu cần phải thử lại khi có lỗi:
    fun shouldRetry(): Boolean {
        // Returns false in every case, so nothing that checks it will retry.
        return false
    }

}

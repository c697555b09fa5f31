/*
 * Receives Firebase Cloud Messaging events. A data message is parsed into a show or delete
 * reupload request and passed to its handler on a background coroutine; anything else is dropped.
 * A new registration token goes to a one-time AddFcmTokenWorker that waits for a network
 * connection. broadcastReuploadRequest sends a request under the fcm_message action that App
 * registers its receiver for.
 */
package com.seldazo.stitchandshare.data.fcm

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import app.crop.db.TagDao
import app.fcm.deleteReuploadHandler
import app.fcm.showReuploadHandler

import com.seldazo.stitchandshare.data.worker.addFcmTokenWorker.AddFcmTokenWorker
import com.seldazo.stitchandshare.domain.entity.ReuploadRequest
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import dagger.android.AndroidInjection

import javax.inject.Inject

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FcmService : FirebaseMessagingService() {
    @Inject
    lateinit var workManager: WorkManager
    @Inject
    lateinit var notificationDao: TagDao

    companion object {
        /**
         * JvmStatic exposes it as a static method to Java callers; the service serves as the
         * Context for LocalBroadcastManager.
         */
        @JvmStatic
        fun broadcastReuploadRequest(
            fcmService: FcmService,
            reuploadRequest: ReuploadRequest
        ) {
            LocalBroadcastManager.getInstance(fcmService)
                .sendBroadcast(
                    Intent(
                        "com.seldazo.stitchandshare.REUPLOAD_REQUESTED.fcm_message"
                    ).apply {
                        // The receiver of the broadcast reads the request back under this key.
                        putExtra("reuploadRequest", reuploadRequest)
                    }
                )
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // Throws if a show message lacks tag or requestCount, or if requestCount is not an
        // integer; an unknown or missing messageType gives null. Requesters "a,b" become [a, b],
        // and a missing entry becomes an empty list.
        val reuploadRequest = message.data.getReuploadRequest()

        // Both request kinds are stored, then broadcast the same way; the receiver tells them
        // apart by type.
        when (reuploadRequest) {
            is ReuploadRequest.ShowReuploadRequest -> GlobalScope.launch {
                // The handler runs on GlobalScope, so this callback returns at once and the work
                // is not cancelled with the service.
                showReuploadHandler(reuploadRequest)
            }

            is ReuploadRequest.DeleteReuploadRequest -> GlobalScope.launch {
                deleteReuploadHandler(reuploadRequest)
            }

            null -> Unit
        }
    }

    // Builds the request described by the "messageType" entry of the message data.
    private fun Map<String, String>.getReuploadRequest(): ReuploadRequest? =
        when (this["messageType"]) {
            "show_reupload_request" -> ReuploadRequest.ShowReuploadRequest(
                requireNotNull(this["tag"]),
                requireNotNull(this["requestCount"]?.toInt()),
                this["requesters"]?.split(",") ?: emptyList()
            )

            "delete_reupload_request" -> ReuploadRequest.DeleteReuploadRequest(
                requireNotNull(this["tag"])
            )

            else -> null
        }

    override fun onNewToken(token: String) {
        val addFcmTokenInputData = Data.Builder()
            .putString("token", token)
            .build()

        // The shared tag lets all such work be queried or cancelled together; the network
        // constraint holds the request until a connection exists.
        val workRequest = OneTimeWorkRequest.Builder(AddFcmTokenWorker::class.java)
            .addTag("__all_worker_tasks__")
            .setInputData(addFcmTokenInputData)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .build()

        workManager.enqueue(workRequest)
    }

    override fun onCreate() {
        // Fills workManager before onNewToken reads it.
        AndroidInjection.inject(this)
    }
}

// Stand-in for firebase-messaging: FirebaseMessagingService (onMessageReceived, onNewToken) and RemoteMessage
// (data). With no push service here, a message or a new token reaches the service as an intent: action
// com.google.firebase.MESSAGING_EVENT with the data as extras, or com.google.firebase.messaging.NEW_TOKEN with
// extra "token".
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder

open class FirebaseMessagingService : Service() {
    open fun onMessageReceived(message: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            "com.google.firebase.MESSAGING_EVENT" -> onMessageReceived(RemoteMessage(intent.extras ?: Bundle()))
            "com.google.firebase.messaging.NEW_TOKEN" -> intent.getStringExtra("token")?.let { onNewToken(it) }
        }
        stopSelf(startId)
        return START_NOT_STICKY
    }
}

/** A message; its data are the extras other than the delivery ones (from, collapse_key, google.*, gcm.*). */
class RemoteMessage(private val bundle: Bundle) {
    val data: Map<String, String>
        get() = bundle.keySet()
            .filter { it != "from" && it != "collapse_key" && it != "message_type" && !it.startsWith("google.") && !it.startsWith("gcm.") }
            .associateWith { bundle.get(it).toString() }
}

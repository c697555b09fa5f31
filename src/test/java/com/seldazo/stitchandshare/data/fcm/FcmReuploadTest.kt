package com.seldazo.stitchandshare.data.fcm

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.core.os.bundleOf
import app.cache.TagEntity
import com.google.firebase.StandInBackend
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.RemoteMessage
import com.seldazo.stitchandshare.StartedApp
import com.seldazo.stitchandshare.domain.entity.TagState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A reupload message through FcmService and the receiver that App registers, both injected by the app's graph. */
@RunWith(RobolectricTestRunner::class)
class FcmReuploadTest {
    @get:Rule
    val started = StartedApp()
    private val app get() = started.app
    private val tags get() = started.graph.databaseProvider.get().tagDao()
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /** Runs the main looper (local broadcasts) until [done] holds; the handlers run on GlobalScope. */
    private fun waitFor(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        error("timed out")
    }

    private fun request(tag: String) = runBlocking { tags.getTagById(tag)!!.reuploadRequest }

    @Test
    fun reuploadMessageIsStoredAndShownAndItsDeleteRemovesIt() {
        StandInBackend.reset()
        runBlocking { tags.insertTag(TagEntity("t1", "https://localhost/t/t1", TagState.DELETED)) }
        val service = Robolectric.buildService(FcmService::class.java).create().get()

        service.onMessageReceived(RemoteMessage(bundleOf("from" to "server", "messageType" to "show_reupload_request",
            "tag" to "t1", "requestCount" to "2", "requesters" to "Ann")))
        waitFor { notifications.getNotification(500) != null }

        // The row keeps the count and requesters; its tag is the row's own id.
        assertEquals(2 to listOf("Ann"), request("t1")!!.let { it.requestCount to it.requesters })
        val notification = notifications.getNotification(500)
        // Its dismiss action reaches the receiver through the manifest (explicit component).
        notification.deleteIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("request_upload_notification_received", "request_upload_notification_dismissed"),
            FirebaseAnalytics.getInstance(app).events.map { it.first })

        service.onMessageReceived(RemoteMessage(bundleOf("messageType" to "delete_reupload_request", "tag" to "t1")))
        waitFor { notifications.getNotification(500) == null }
        assertNull(request("t1"))
    }
}

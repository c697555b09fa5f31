package com.seldazo.stitchandshare.data.fcm

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.IntentFilter
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.room.Room
import app.cache.TagEntity
import app.repository.TagWorkerObserver
import app.reupload.receiver.ReuploadNotificationReceiver
import com.google.firebase.StandInBackend
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.RemoteMessage
import com.seldazo.stitchandshare.data.dataSource.database.Database
import com.seldazo.stitchandshare.data.implementation.FirebaseAnalyticsTracker
import com.seldazo.stitchandshare.domain.entity.TagState
import com.seldazo.stitchandshare.presentation.service.notificationService.NotificationService
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Stands in for App's injector: the services and the receiver get the test's DAO, analytics and observer. */
class InjectingApp : Application(), HasAndroidInjector {
    val db: Database by lazy { Room.inMemoryDatabaseBuilder(this, Database::class.java).build() }
    val analytics by lazy { FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this)) }
    lateinit var uploads: TagWorkerObserver

    override fun androidInjector() = AndroidInjector<Any> {
        when (it) {
            is FcmService -> it.notificationDao = db.tagDao()
            is ReuploadNotificationReceiver -> it.analyticsTracker = analytics
            is NotificationService -> it.notificationRepository = uploads
        }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = InjectingApp::class)
class FcmReuploadTest {
    private val app get() = RuntimeEnvironment.getApplication() as InjectingApp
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

    private fun request(tag: String) = runBlocking { app.db.tagDao().getTagById(tag)!!.reuploadRequest }

    @Test
    fun reuploadMessageIsStoredAndShownAndItsDeleteRemovesIt() {
        StandInBackend.reset()
        // App.onCreate registers the receiver for FcmService's local broadcasts.
        LocalBroadcastManager.getInstance(app).registerReceiver(ReuploadNotificationReceiver(),
            IntentFilter("com.seldazo.stitchandshare.REUPLOAD_REQUESTED.fcm_message"))
        runBlocking { app.db.tagDao().insertTag(TagEntity("t1", "https://localhost/t/t1", TagState.DELETED)) }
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

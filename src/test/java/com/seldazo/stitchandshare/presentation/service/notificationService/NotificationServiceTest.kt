package com.seldazo.stitchandshare.presentation.service.notificationService

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.repository.TagWorkerObserver
import com.seldazo.stitchandshare.data.fcm.InjectingApp
import com.seldazo.stitchandshare.domain.entity.TagWorkerState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = InjectingApp::class)
class NotificationServiceTest {
    private val states = MutableLiveData<List<TagWorkerState>>()
    private val cancelled = ArrayList<String>()

    @Test
    fun showsProgressThenSuccessAndItsCancelActionWorks() {
        val app = RuntimeEnvironment.getApplication() as InjectingApp
        app.uploads = object : TagWorkerObserver {
            override fun observeWorkerStates() = states
            override suspend fun cancelUpload(tagId: String) { cancelled += tagId }
            override suspend fun retryUpload(tagId: String) = Unit
        }
        val service = Robolectric.buildService(NotificationService::class.java).create().startCommand(0, 1).get()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        states.value = listOf(TagWorkerState.InProgress("t1", "Trip", 4, 10))
        shadowOf(Looper.getMainLooper()).idle()
        val shown = shadowOf(notifications.getNotification(1000))
        assertEquals(4 to 10, shown.progress to shown.max)

        // The cancel action comes back to the service with the tag.
        notifications.getNotification(1000).actions[0].actionIntent.send()
        service.onStartCommand(shadowOf(app).nextStartedService, 0, 2)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("t1"), cancelled)

        states.value = listOf(TagWorkerState.Finished("t1", "Trip"))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(notifications.getNotification(1000))
    }
}

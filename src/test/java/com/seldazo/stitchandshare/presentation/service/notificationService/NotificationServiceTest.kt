package com.seldazo.stitchandshare.presentation.service.notificationService

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkProgress
import androidx.work.workDataOf
import app.cache.StitchedScreenshotEntity
import app.cache.TagEntity
import com.seldazo.stitchandshare.StartedApp
import com.seldazo.stitchandshare.data.worker.deleteTagWorker.DeleteTagWorker
import com.seldazo.stitchandshare.data.worker.uploadTagWorker.UploadTagWorker
import com.seldazo.stitchandshare.data.worker.uploadTagWorker.UploadTagWorker.Companion.MAX_PROGRESS
import com.seldazo.stitchandshare.data.worker.uploadTagWorker.UploadTagWorker.Companion.PROGRESS
import com.seldazo.stitchandshare.data.worker.uploadTagWorker.UploadTagWorker.Companion.TITLE_PROGRESS
import com.seldazo.stitchandshare.domain.entity.Cropping
import com.seldazo.stitchandshare.domain.entity.Plane
import com.seldazo.stitchandshare.domain.entity.TagState
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The service, injected by the app's graph, follows the uploads that WorkManager reports. */
@RunWith(RobolectricTestRunner::class)
class NotificationServiceTest {
    @get:Rule
    val started = StartedApp()

    private fun waitFor(done: () -> Boolean) {
        repeat(500) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(10) }
        error("timed out")
    }

    @Test
    fun showsProgressThenSuccessAndItsCancelActionWorks() {
        val app = started.app
        val work = WorkManagerImpl.getInstance(app)
        // An upload of tag t1, held back so that the test reports its state as WorkManager would.
        val upload = OneTimeWorkRequestBuilder<UploadTagWorker>().addTag("__all_upload_tasks__").addTag("t1")
            .setInitialDelay(1, TimeUnit.DAYS).build()
        work.beginUniqueWork("t1", ExistingWorkPolicy.REPLACE, upload).enqueue().result.get()
        val service = Robolectric.buildService(NotificationService::class.java).create().startCommand(0, 1).get()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        thread {
            work.workDatabase.workProgressDao().insert(WorkProgress(upload.stringId,
                workDataOf(TITLE_PROGRESS to "Trip", PROGRESS to 4, MAX_PROGRESS to 10)))
            work.workDatabase.workSpecDao().setState(WorkInfo.State.RUNNING, upload.stringId)
        }.join()
        waitFor { notifications.getNotification(1000) != null }
        val shown = shadowOf(notifications.getNotification(1000))
        assertEquals(4 to 10, shown.progress to shown.max)

        // A second upload, t2, gets notification 1001; each notification's cancel carries its own tag.
        val second = OneTimeWorkRequestBuilder<UploadTagWorker>().addTag("__all_upload_tasks__").addTag("t2")
            .setInitialDelay(1, TimeUnit.DAYS).build()
        work.beginUniqueWork("t2", ExistingWorkPolicy.REPLACE, second).enqueue().result.get()
        thread { work.workDatabase.workSpecDao().setState(WorkInfo.State.RUNNING, second.stringId) }.join()
        waitFor { notifications.getNotification(1001) != null }
        assertEquals(listOf("t1", "t2"), listOf(1000, 1001).map {
            shadowOf(notifications.getNotification(it).actions[0].actionIntent).savedIntent.getStringExtra("tag") })

        // The cancel action comes back to the service with the tag: the upload is replaced by a delete of t1.
        notifications.getNotification(1000).actions[0].actionIntent.send()
        service.onStartCommand(shadowOf(app).nextStartedService, 0, 2)
        waitFor { work.getWorkInfosForUniqueWork("t1").get().any { DeleteTagWorker::class.java.name in it.tags } }
        assertTrue(work.getWorkInfoById(upload.id).get()?.state?.isFinished ?: true)
        waitFor { notifications.getNotification(1000) == null }
    }

    @Test
    fun retryUploadsTheFailedTagAgain() = runBlocking {
        val app = started.app
        val work = WorkManagerImpl.getInstance(app)
        val db = started.graph.databaseProvider.get()
        // A linked screenshot, cropped, whose upload failed.
        db.tagDao().insertTag(TagEntity("t3", "https://localhost/t/t3", TagState.UPLOADING))
        db.stitchedScreenshotDao().insertScreenshot(StitchedScreenshotEntity(tagId = "t3", creationDate = Date(),
            modificationDate = Date(), plane = Plane.VERTICAL, cropping = Cropping(1, 2, 3, 4)))
        val upload = OneTimeWorkRequestBuilder<UploadTagWorker>().addTag("__all_upload_tasks__").addTag("t3")
            .setInitialDelay(1, TimeUnit.DAYS).build()
        work.beginUniqueWork("t3", ExistingWorkPolicy.REPLACE, upload).enqueue().result.get()
        thread { work.workDatabase.workSpecDao().setState(WorkInfo.State.FAILED, upload.stringId) }.join()
        val service = Robolectric.buildService(NotificationService::class.java).create().startCommand(0, 1).get()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        waitFor { notifications.getNotification(1000) != null }

        // Retry enqueues the tag's upload again, as a share does, with the screenshot's cropping.
        notifications.getNotification(1000).actions[0].actionIntent.send()
        service.onStartCommand(shadowOf(app).nextStartedService, 0, 2)
        var cropping: String? = null
        waitFor {
            val retried = work.getWorkInfosForUniqueWork("t3").get().singleOrNull()?.takeIf { it.id != upload.id }
            thread { cropping = retried?.let { work.workDatabase.workSpecDao().getWorkSpec(it.id.toString())?.input?.getString("cropping") } }.join()
            cropping != null
        }
        assertEquals("1,2,3,4", cropping)
    }
}

package app.data.repository

import androidx.work.WorkInfo
import com.seldazo.stitchandshare.StartedApp
import com.seldazo.stitchandshare.data.worker.deleteTagWorker.DeleteTagWorker
import com.seldazo.stitchandshare.data.worker.uploadTagWorker.UploadTagWorker
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotLookup
import com.seldazo.stitchandshare.domain.entity.TagState
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The tag repository as the app's graph builds it, over the app's database and WorkManager. */
@RunWith(RobolectricTestRunner::class)
class TagRepositoryTest {
    @get:Rule
    val started = StartedApp()

    private fun work(tagId: String) = started.graph.workManagerProvider.get().getWorkInfosForUniqueWork(tagId).get().single()

    @Test
    fun aTagTakenHasItsUploadAndThenItsDeleteEnqueued() = runBlocking {
        FirebaseAuth.getInstance().signInAnonymously().await()
        val tags = started.graph.uploadRepositoryProvider.get()
        val tag = tags.getTag()!!
        assertEquals(TagState.ENQUEUED, tags.findTag(tag.id)!!.state)

        tags.applyTagChanges(tag, null, null)
        assertEquals(TagState.TO_BE_UPLOADED, tags.findTag(tag.id)!!.state)
        assert(work(tag.id).tags.contains(UploadTagWorker::class.java.name))

        tags.scheduleUpload(StitchedScreenshotLookup(tagId = tag.id), true)
        assertEquals(TagState.TO_BE_DELETED, tags.findTag(tag.id)!!.state)
        val delete = work(tag.id)
        assert(delete.tags.contains(DeleteTagWorker::class.java.name)) { delete.tags }
        assertEquals(true, delete.state != WorkInfo.State.CANCELLED)
    }
}

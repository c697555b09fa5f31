/*
 * Exposes upload progress and lets a tag's upload be retried or cancelled. Worker states come from
 * WorkManager's LiveData for one shared tag and are mapped through TagWorkerStateMapper. A retry
 * re-applies the stored tag with its screenshot's cropping through the tag manager. A cancel marks
 * the tag TO_BE_DELETED and then schedules a delete worker that needs a network, as unique work
 * named by the tag id.
 */
package app.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.crop.db.TagDao
import app.repository.StitchedScreenshotRepository
import app.repository.TagWorkerManager
import app.repository.TagWorkerObserver
import com.seldazo.stitchandshare.data.worker.deleteTagWorker.DeleteTagWorker
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotLookup
import com.seldazo.stitchandshare.domain.entity.TagState
import com.seldazo.stitchandshare.domain.entity.TagWorkerState
import kotlinx.coroutines.flow.first

class UploadRepositoryImpl(
    private val tagDao: TagDao,
    private val tagRepository: TagWorkerManager,
    private val screenshotRepository: StitchedScreenshotRepository,
    private val workManager: WorkManager
) : TagWorkerObserver {

    override fun observeWorkerStates(): LiveData<List<TagWorkerState>> {
        // Only work carrying the __all_upload_tasks__ tag is observed, and the mapped list is
        // emitted again whenever any such work changes.
        return Transformations.map(
            workManager.getWorkInfosByTagLiveData("__all_upload_tasks__"),
            TagWorkerStateMapper
        )
    }

    override suspend fun retryUpload(tagId: String) {
        // The tag is uploaded again as a share schedules it: with its stored expiry and its
        // screenshot's cropping.
        val tag = tagRepository.findTag(tagId) ?: return
        // first() takes the current emission, and if either the tag or the screenshot is missing
        // the retry does nothing.
        val screenshot = screenshotRepository.observeScreenshot(StitchedScreenshotLookup(tagId = tagId)).first() ?: return
        tagRepository.applyTagChanges(tag, tag.expiryIntention, screenshot.cropping)
    }

    override suspend fun cancelUpload(tagId: String) {
        // The stored state changes before the worker is queued, so the tag is already marked for
        // deletion while the delete waits for a network.
        tagDao.updateState(
            id = tagId,
            state = TagState.TO_BE_DELETED
        )

        // pruneWork removes finished, failed and cancelled work records from WorkManager's
        // database before the new request is added.
        workManager.pruneWork()

        val input = Data.Builder()
            .putString("tagId", tagId)
            .putBoolean("canBeReuploaded", true)
            .build()

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        OneTimeWorkRequest.Builder(DeleteTagWorker::class.java)
            .addTag(tagId)
            .setInputData(input)
            .setConstraints(constraints)
            .build()
            .let {
                // With REPLACE and the tag id as the unique name, any pending or running work of
                // that name is cancelled and this request runs in its place.
                workManager.beginUniqueWork(
                    tagId,
                    ExistingWorkPolicy.REPLACE,
                    it
                ).enqueue()
            }
    }
}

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
import app.repository.TagWorkerObserver
import com.seldazo.stitchandshare.data.worker.deleteTagWorker.DeleteTagWorker
import com.seldazo.stitchandshare.domain.entity.TagState
import com.seldazo.stitchandshare.domain.entity.TagWorkerState

class UploadRepositoryImpl(
    private val tagDao: TagDao,
    private val workManager: WorkManager
) : TagWorkerObserver {

    override fun observeWorkerStates(): LiveData<List<TagWorkerState>> {
        return Transformations.map(
            workManager.getWorkInfosByTagLiveData("__all_upload_tasks__"),
            TagWorkerStateMapper
        )
    }

    override suspend fun retryUpload(tagId: String) {
        // pruneWork only clears finished work records. It does not cancel running work, and tagId
        // is not used here.
        workManager.pruneWork()
    }

    override suspend fun cancelUpload(tagId: String) {
        // The tag is marked TO_BE_DELETED before the delete job is queued, so the state is already
        // set while the job waits for a network.
        tagDao.updateState(
            id = tagId,
            state = TagState.TO_BE_DELETED
        )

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
                // The unique work name is the tagId and REPLACE cancels pending work under that
                // name, so repeated cancels leave a single delete job per tag.
                workManager.beginUniqueWork(
                    tagId,
                    ExistingWorkPolicy.REPLACE,
                    it
                ).enqueue()
            }
    }
}

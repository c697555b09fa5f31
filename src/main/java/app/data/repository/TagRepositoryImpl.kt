/*
 * Keeps tag records in sync across local DAOs, a Firebase tag source and WorkManager. Most
 * operations first turn a lookup or id into a tag id, then write the tag's state locally before
 * calling the server or enqueuing work. Tags created remotely go either into a pool stored as
 * INACTIVE, which getTag takes from first, or are inserted directly as ENQUEUED. Delete and upload
 * work share one unique work name per tag id with REPLACE, so a later request for a tag supersedes
 * its pending one, and observeTagWorker watches both through the same tag id.
 */
package app.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.cache.TagEntity
import app.crop.db.ChunkDao
import app.crop.db.CreditDao
import app.crop.db.ChunkFlowDao
import app.crop.db.TagDao
import app.crop.provider.FirebaseTagDataSource
import com.seldazo.stitchandshare.data.worker.deleteTagWorker.DeleteTagWorker
import com.seldazo.stitchandshare.data.worker.uploadTagWorker.UploadTagWorker
import app.repository.ShareController
import app.repository.TagWorkerManager
import com.seldazo.stitchandshare.domain.entity.ChunkState
import com.seldazo.stitchandshare.domain.entity.Cropping
import com.seldazo.stitchandshare.domain.entity.ExpiryIntention
import com.seldazo.stitchandshare.domain.entity.ReuploadRequest
import com.seldazo.stitchandshare.domain.entity.ShareIntention
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotLookup
import com.seldazo.stitchandshare.domain.entity.Tag
import com.seldazo.stitchandshare.domain.entity.TagState
import com.seldazo.stitchandshare.domain.entity.TagWorkerState
import com.google.firebase.FirebaseException
import kotlinx.coroutines.flow.first
import timber.log.Timber

class TagRepositoryImpl(
    private val firebaseTagDataSource:FirebaseTagDataSource,
    private val chunkDao:ChunkDao,
    private val tagDao:TagDao,
    private val stitchedScreenshotDao: ChunkFlowDao,
    private val creditDao: CreditDao,
    private val creditRepository:ShareController,
    private val workManager:WorkManager
):TagWorkerManager {

    override suspend fun scheduleExpiry(lookup: StitchedScreenshotLookup, expiryIntention: ExpiryIntention) {

        // An explicit tagId wins; otherwise the first emission of the chunk flow for lookup.id
        // supplies it. If neither yields an id, the method returns before any flag is set.
        val tagId = when {
            lookup.tagId!=null -> lookup.tagId
            lookup.id != null -> stitchedScreenshotDao.observeChunks(id = lookup.id!!).first()?.tagId
            else -> null
        } ?: return

        // Mark the tag as updating
        try {
            tagDao.updateUpdating(tagId, true)

            // A nonzero count removes the tag's credit row; zero stores the expiry locally before
            // the server call.
            val count = creditRepository.shareScreenshot(lookup, ShareIntention.Url(expiryIntention))

            if (count!=0)
                creditDao.delete(tagId)
            else
                tagDao.setExpiryIntention(tagId,expiryIntention)

            // Update the expiry on the server and store the returned value
            val result = firebaseTagDataSource.setExpiryIntentionForTag(tagId, expiryIntention)
            // The server's returned expiry overwrites whatever was stored above, so after success
            // the local value matches the server.
            tagDao.setExpiryIntention(tagId, result.expiryIntention)

            if (count > 0)
                creditDao.delete(tagId)
        } catch (e:FirebaseException) {
            // Only FirebaseException is caught; it falls through so the updating flag below is
            // still cleared, while any other exception propagates with the flag left true.
            Timber.e(e)
        }

        // Clear the updating flag
        tagDao.updateUpdating(tagId, false)
    }

    override suspend fun scheduleUpload(lookup: StitchedScreenshotLookup, canBeReuploaded:Boolean) {
        // Resolve target tag ID
        val tagId = when {
            lookup.tagId!=null -> lookup.tagId
            lookup.id != null -> stitchedScreenshotDao.observeChunks(id=lookup.id!!).first()?.tagId
            else -> null
        } ?: return

        // A missing tag (null) does not stop the method; only the two deletion states do.
        val existing = stitchedScreenshotDao.observeChunksByTag(tagId).first()?.tag

        // Abort if already processing deletion
        if (existing?.state == TagState.TO_BE_DELETED || existing?.state == TagState.DELETED)
            return

        // Writing the state before enqueuing makes a repeated call for the same tag return at the
        // guard above.
        tagDao.updateState(tagId, TagState.TO_BE_DELETED)

        // Clears finished work records from WorkManager so stale results are not reported for this
        // tag.
        workManager.pruneWork()

        // Dispatch unique background worker task
        val workManagerInput = Data.Builder()
            .putAll(mapOf("tagId" to tagId, "canBeReuploaded" to canBeReuploaded))
            .build()

        // Tagged with the tag id so observeTagWorker finds it; it runs only while a network
        // connection is available.
        val workRequest = OneTimeWorkRequestBuilder<DeleteTagWorker>()
            .addTag(tagId)
            .setInputData(workManagerInput)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .build()

        // Replace any pending work for this tag
        workManager.beginUniqueWork(
            tagId,
            ExistingWorkPolicy.REPLACE,
            workRequest
        ).enqueue()
    }

    override suspend fun cancelAll() {

        try {

            // Determine how many tags to preload, at most two
            val threshold = 2L
            // Example: 5 ACTIVE and 4 INACTIVE gives 1, so one tag is created; 10 and 2 gives 8,
            // capped to 2. A zero or negative difference makes repeat run no times.
            val current = tagDao.countByState(TagState.ACTIVE) - tagDao.countByState(TagState.INACTIVE)
            val diff = minOf(threshold, current).toInt()

            // Create remote tags and store them as inactive
            repeat(diff) {
                val causeTag = firebaseTagDataSource.createTag()
                insertTagAsInactive(causeTag.tag,causeTag.url)
            }

        } catch (exception:FirebaseException) {
            // On a missing host only a warning is logged, and tags created before the failure stay
            // inserted; other Firebase errors are rethrown.
            if (exception.cause is java.net.UnknownHostException) {
                // Network unavailable: log and continue
                Timber.w(exception)
            } else {
                throw exception
            }
        }
    }

    override suspend fun getTag(): Tag? {

        // Use a preloaded inactive tag if there is one
        val inactive = tagDao.popInactiveFirstOrNull()
        // A pooled tag is returned without any remote call.
        if (inactive!=null)
            return inactive.toDomain()

        // Otherwise create a new remote tag
        val causeTag = firebaseTagDataSource.createTag()
        // The fresh tag is stored as ENQUEUED rather than INACTIVE, so it is not counted toward
        // the pool in cancelAll.
        return insertTagAsEnqueued(causeTag.tag,causeTag.url).toDomain()
    }

    override suspend fun deleteTag(tagId: String) {

        // With no chunk flow for the tag nothing changes; otherwise the chunk is set to LOCAL_ONLY
        // before the tag is marked DELETED.
        val stitchedScreenshot = stitchedScreenshotDao.observeChunksByTag(tagId).first() ?: return

        chunkDao.updateState(stitchedScreenshot.id, ChunkState.LOCAL_ONLY)

        tagDao.updateState(tagId, TagState.DELETED)
    }

    override fun observeTagWorker(tagId: String): LiveData<TagWorkerState?> =
        Transformations.map(workManager.getWorkInfosByTagLiveData(tagId), TagWorkerStateMapper.First)

    /**
     * Builds the entity, inserts it and returns the same instance.
     */
    private suspend fun insertTagAsInactive(tagId: String, tagUrl: String): TagEntity {
        return TagEntity(
            id = tagId,
            url = tagUrl,
            state = TagState.INACTIVE
        )
            .also { tagDao.insertTag(it) }
    }

    private suspend fun insertTagAsEnqueued(tagId: String, tagUrl: String): TagEntity {
        return TagEntity(
            id = tagId,
            url = tagUrl,
            state = TagState.ENQUEUED
        )
            .also { tagDao.insertTag(it) }
    }

    override suspend fun findTag(tagId: String): Tag? =
        tagDao.getTagById(tagId)?.toDomain()

    override suspend fun requestReupload(
        tagId: String,
        request: ReuploadRequest.ShowReuploadRequest?
    ) {
        // A null request is passed to the DAO unchanged.
        tagDao.setReuploadRequest(tagId, request)
    }

    override suspend fun applyTagChanges(
        tag: Tag,
        expiryIntention: ExpiryIntention?,
        cropping: Cropping?
    ) {
        tagDao.updateState(tag.id, TagState.TO_BE_UPLOADED)

        workManager.pruneWork()

        // Expiry goes in as a Long or null; cropping becomes left,top,right,bottom, so
        // Cropping(10, 20, 30, 40) yields "10,20,30,40".
        val workerInput = Data.Builder().putAll(
            mapOf(
                "tagId" to tag.id,
                "expiryIntention" to expiryIntention?.toLong(),
                "cropping" to cropping?.let { cropping -> listOf(
                    cropping.croppingLeft,
                    cropping.croppingTop,
                    cropping.croppingRight,
                    cropping.croppingBottom
                ).joinToString(
                    separator = ",",
                    prefix = ""
                ) }
            )
        ).build()

        // Besides the tag id, two group tags let callers address all worker or all upload tasks
        // together.
        val docWorkRequest = OneTimeWorkRequestBuilder<UploadTagWorker>()
            .addTag("__all_worker_tasks__")
            .addTag("__all_upload_tasks__")
            .addTag(tag.id)
            .setInputData(workerInput)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .build()

        // Uses the same unique name as scheduleUpload, so REPLACE cancels any pending delete work
        // for this tag, and the reverse.
        workManager.beginUniqueWork(
            tag.id,
            ExistingWorkPolicy.REPLACE,
            docWorkRequest
        ).enqueue()
    }


}

/*
 * Uploads one stitched screenshot, cut into chunks, as the images of a tag, as a background job
 * run by WorkManager. doWork looks up the screenshot by tag id, activates the tag remotely, marks
 * the tag and chunk rows as uploading, then starts one upload task per chunk. Each task reports to
 * onProgress, which merges per-chunk byte counts into the worker's progress data, while
 * awaitUploadTasks waits for the tasks in order and records each chunk's final state.
 * getTagWorkerState turns the WorkInfo of such a job back into a TagWorkerState, reading the same
 * progress keys.
 */
package com.seldazo.stitchandshare.data.worker.uploadTagWorker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkInfo
import androidx.work.WorkInfo.State.BLOCKED
import androidx.work.WorkInfo.State.CANCELLED
import androidx.work.WorkInfo.State.ENQUEUED
import androidx.work.WorkInfo.State.FAILED
import androidx.work.WorkInfo.State.RUNNING
import androidx.work.WorkInfo.State.SUCCEEDED
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.wire.bundle.StitchedScreenshotCropper
import app.crop.db.ChunkDao
import app.crop.db.CreditDao
import app.crop.db.TagDao
import app.crop.provider.FirebaseTagDataSource
import app.repository.StitchedScreenshotRepository
import com.seldazo.stitchandshare.domain.entity.ChunkState
import com.seldazo.stitchandshare.domain.entity.Cropping
import com.seldazo.stitchandshare.domain.entity.ExpiryIntention
import com.seldazo.stitchandshare.domain.entity.Plane
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotLookup
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotReference
import com.seldazo.stitchandshare.domain.entity.TagState
import com.seldazo.stitchandshare.domain.entity.TagWorkerState
import com.google.firebase.storage.OnProgressListener
import com.google.firebase.storage.UploadTask
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.tasks.await
import timber.log.Timber
import java.util.Date
import java.util.concurrent.CancellationException

class UploadTagWorker(
    private val context: Context,
    parameters: WorkerParameters,
    private val firebaseTagDataSource: FirebaseTagDataSource,
    private val chunkDao: ChunkDao,
    private val tagDao: TagDao,
    private val creditDao: CreditDao,
    private val stitchedScreenshotRepository: StitchedScreenshotRepository,
) : CoroutineWorker(context, parameters), OnProgressListener<UploadTask.TaskSnapshot> {
    /**
     * Cuts the screenshot into the chunk list that doWork uploads, one upload task per chunk.
     */
    private val chunker = StitchedScreenshotCropper(context)

    /**
     * The three input values are read when the worker is constructed, so a missing tag id or
     * cropping string throws before doWork runs.
     */
    private val tagId = requireNotNull(parameters.inputData.getString(TAG_ID_INPUT_DATA_KEY))
    private val expiryIntention: ExpiryIntention =
        parameters.inputData.getLong(EXPIRY_INTENTION_INPUT_DATA_KEY, -1L).let {
            ExpiryIntention.parse(it)
        }

    /**
     * Expects at least four comma-separated integers: for example, "10,20,30,40" gives
     * Cropping(10, 20, 30, 40). Fewer parts or a non-number throws.
     */
    private val cropping = requireNotNull(parameters.inputData.getString(CROPPING_INPUT_DATA_KEY))
        .split(",").map { it.toInt() }.let { (left, top, right, bottom) ->
            Cropping(left, top, right, bottom)
        }

    override suspend fun doWork(): Result = coroutineScope {
        try {
            // If no screenshot exists for the tag, the job ends as a success and uploads nothing.
            val screenshot = stitchedScreenshotRepository.observeScreenshot(StitchedScreenshotLookup(tagId = tagId)).first()
                ?: return@coroutineScope Result.success()

            // Stored in a field so that onProgress, called from the upload listeners, can repeat
            // the title in each progress update.
            title = screenshot.title?.trim()

            setProgress(
                workDataOf(
                    TITLE_PROGRESS to title,
                )
            )

            val reference = screenshot.reference
            val chunks = chunker.cropToItems(screenshot, cropping)
            val plane = requireNotNull(screenshot.plane)

            // The visible screen length along the plane, less the cropping, converted to
            // density-independent units. For example, 2400 px height, 200 px vertical cropping and
            // density 2.75 give 2200 / 2.75 = 800.
            val uploadHeight = when (plane) {
                Plane.VERTICAL -> context.resources.displayMetrics.heightPixels - cropping.croppingVertical
                Plane.HORIZONTAL -> context.resources.displayMetrics.widthPixels - cropping.croppingHorizontal
            }.let { (it / context.resources.displayMetrics.density).toInt() }

            val activatedTag = firebaseTagDataSource.activateTag(
                tag = tagId,
                expiryIntention = expiryIntention,
                imageCount = chunks.size,
                size = uploadHeight,
                orientation = plane,
            )
            creditDao.delete(tagId)
            tagDao.setExpiryIntention(tagId, activatedTag.expiryIntention)
            // When the activated tag's errorCode is 5, the tag is set ACTIVE and the job succeeds
            // without uploading any chunk.
            if (activatedTag.errorCode == 5) {
                tagDao.updateState(tagId, TagState.ACTIVE)
                return@coroutineScope Result.success()
            } else {
                tagDao.updateState(tagId, TagState.UPLOADING)
            }

            chunkDao.updateState(reference.id, ChunkState.UPLOADING)

            val itemCount = chunks.size
            // Both lists are indexed by chunk position, which onProgress reads from each task's
            // "position" metadata. They start empty because WorkManager builds a new worker for
            // each run.
            repeat(itemCount) {
                progresses.add(it, 0L)
                // 1024^5 bytes until the task reports its total byte count
                maxProgresses.add(it, 1024L * 1024L * 1024L * 1024L * 1024L)
            }
            val uploadSucceeded = try {
                val uploadTasks = firebaseTagDataSource.createUploadTasks(tagId, chunks)
                uploadTasks.forEach { it.addOnProgressListener(this@UploadTagWorker) }

                awaitUploadTasks(reference, uploadTasks)
            } catch (ex: CancellationException) {
                throw ex
            } catch (ex: Exception) {
                // A chunk that cannot be read or sent (await rethrows the task's error) fails the
                // upload, which goes the FAILED-and-retry way below.
                Timber.e(ex)
                false
            }

            if (uploadSucceeded) {
                tagDao.updateState(tagId, TagState.ACTIVE)
                tagDao.updateUploadDate(tagId = tagId, date = Date())
                Result.success()
            } else {
                tagDao.updateState(tagId, TagState.FAILED)
                // The tag is left FAILED and WorkManager is asked to run the job again.
                Result.retry()
            }
        } catch (ex: CancellationException) {
            Timber.e(ex)
            // A cancelled run is logged and reported as a failure.
            Result.failure()
        }
    }
    /**
     * Declared after doWork but initialised at construction, so it is already null and the lists
     * are already empty when doWork starts.
     */
    private var title: String? = null

    private val progresses = ArrayList<Long>()
    private val maxProgresses = ArrayList<Long>()

    /**
     * Each call replaces the counts for one chunk and then sums all chunks. For example, with
     * chunk 0 at 300 of 1000 bytes and chunk 1 at 0 of 500, the progress is 300 and the maximum is
     * 1500. A snapshot without "position" metadata throws.
     */
    override fun onProgress(taskSnapshot: UploadTask.TaskSnapshot) {
        val position = requireNotNull(taskSnapshot.metadata?.getCustomMetadata("position")?.toInt())
        progresses[position] = taskSnapshot.bytesTransferred
        maxProgresses[position] = taskSnapshot.totalByteCount
        val currentProgress = progresses.sum().toInt()
        val maxProgress = maxProgresses.sum().toInt()
        setProgressAsync(workDataOf(
            TITLE_PROGRESS to title,
            PROGRESS to currentProgress,
            MAX_PROGRESS to maxProgress,
        ))
    }

    private suspend fun awaitUploadTasks(
        reference: StitchedScreenshotReference,
        uploadTasks: List<UploadTask>,
    ): Boolean {
        // Waits for the tasks one after another in list order. Each task's chunk state is written
        // before its result is combined with the others, so every chunk is recorded even after an
        // earlier one was not complete. A failed task makes await throw, and doWork catches that.
        return uploadTasks.fold(true) { success, uploadTask ->
            val state = uploadTask.await()
            val chunkNo = state.metadata?.getCustomMetadata("position")?.toInt()
            val chunkState = if (uploadTask.isCanceled) {
                ChunkState.UPLOAD_CANCELLED
            } else if (uploadTask.isComplete or uploadTask.isSuccessful) {
                ChunkState.UPLOAD_COMPLETE
            } else {
                error("Unexpected state for upload task")
            }
            chunkDao.updateProgress(reference.id, checkNotNull(chunkNo), chunkState)
            success && chunkState == ChunkState.UPLOAD_COMPLETE
        }
    }

    companion object {
        const val TAG_ID_INPUT_DATA_KEY = "tagId"
        const val EXPIRY_INTENTION_INPUT_DATA_KEY = "expiryIntention"
        const val CROPPING_INPUT_DATA_KEY = "cropping"

        // Progress keys
        const val TITLE_PROGRESS = "title"
        const val PROGRESS = "progress"
        const val MAX_PROGRESS = "max_progress"

        /**
         * Rebuilds the state that a UI can show from WorkInfo alone.
         */
        fun getTagWorkerState(workInfo: WorkInfo): TagWorkerState {
            // Takes the first tag that is not one of the shared group names or the class name. If
            // there is no such tag, first throws.
            return workInfo.tags.first {
                it !in listOf("__all_worker_tasks__", "__all_upload_tasks__", UploadTagWorker::class.qualifiedName)
            }.let { tag ->
                val title = workInfo.progress.getString(TITLE_PROGRESS)
                when (workInfo.state) {
                    ENQUEUED -> TagWorkerState.Enqueued(tag, title)
                    RUNNING -> run {
                        val maxProgress = workInfo.progress.getInt(MAX_PROGRESS, -1)
                        // Without a maximum in the progress data, no upload has reported yet, so a
                        // running job shows as idle.
                        if (maxProgress == -1) {
                            TagWorkerState.Idle(tag, title)
                        } else {
                            val progress = workInfo.progress.getInt(PROGRESS, -1)
                            TagWorkerState.InProgress(tag, title, progress, maxProgress)
                        }
                    }
                    // A cancelled job is shown the same way as a finished one.
                    SUCCEEDED, CANCELLED -> TagWorkerState.Finished(tag, title)
                    FAILED -> TagWorkerState.Failed(tag, title)
                    BLOCKED -> error("Blocked is an unexpected state for UploadTagWorker")
                }.let { state ->
                    if (state is TagWorkerState.InProgress && state.progress == 0) {
                        TagWorkerState.Idle(state.tag, state.title)
                    } else {
                        state
                    }
                }
            }
        }
    }
}

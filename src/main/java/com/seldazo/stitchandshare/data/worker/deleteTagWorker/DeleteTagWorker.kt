/*
 * Deletes a tag in background work: the remote deletion runs first, and only when it reports
 * success are the tag and its credit removed locally. A failed remote status asks for a retry, and
 * the tag id and reupload flag come from the work input.
 */
package com.seldazo.stitchandshare.data.worker.deleteTagWorker

import timber.log.Timber
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.crop.db.CreditDao
import app.crop.provider.FirebaseTagDataSource
import app.repository.TagWorkerManager
import java.util.concurrent.CancellationException
import kotlinx.coroutines.coroutineScope

class DeleteTagWorker(
    context: Context,
    parameters: WorkerParameters,
    private val tagRepository: TagWorkerManager,
    private val creditDao: CreditDao,
    private val firebaseTagDataSource: FirebaseTagDataSource,
) :
    CoroutineWorker(context, parameters) {
    /**
     * The tag id is required input, and a missing value throws while the worker is being
     * constructed.
     */
    private val tagId = checkNotNull(parameters.inputData.getString("tagId"))
    /**
     * This reads the raw map, so the flag is false when the key is absent or its value is not a
     * Boolean.
     */
    private val canBeReuploaded =
        parameters.inputData.keyValueMap["canBeReuploaded"] as? Boolean ?: false

    override suspend fun doWork(): Result = coroutineScope {
        try {
            val response = firebaseTagDataSource.deleteTag(tagId, canBeReuploaded)
            // A non-zero status means the remote deletion did not succeed; retry later.
            if (response.errorCode != 0) {
                return@coroutineScope Result.retry()
            }
            // Local records go only after the remote delete succeeded, so a retried run still
            // finds them intact.
            tagRepository.deleteTag(tagId)
            creditDao.delete(tagId)
            Result.success()
        } catch (e: CancellationException) {
            Timber.e(e)
            return@coroutineScope Result.failure()
        }
    }
}

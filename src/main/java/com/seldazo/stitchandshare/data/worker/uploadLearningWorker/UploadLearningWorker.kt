/*
 * Uploads the zip named in the work input through FirebaseStorageDataSource and deletes the local
 * file once the upload task completes. Storage and Firestore errors leave the file in place for a
 * WorkManager retry, while any other exception deletes it and ends the work as failed.
 */
package com.seldazo.stitchandshare.data.worker.uploadLearningWorker

import android.content.Context
import timber.log.Timber
import android.net.Uri
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.crop.provider.FirebaseStorageDataSource
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.storage.StorageException
import kotlinx.coroutines.tasks.await
import java.io.File

class UploadLearningWorker(
    context: Context,
    params: WorkerParameters,
    private val firebaseLearningDataSource: FirebaseStorageDataSource,
) : CoroutineWorker(context, params) {

    /**
     * The path is read when the worker is constructed, so missing input throws before doWork runs.
     */
    private val zipFile: File = requireNotNull(params.inputData.getString(KEY_ZIP_FILE)).let(::File)

    override suspend fun doWork(): Result = try {
        val uploadTask = firebaseLearningDataSource.uploadZip(Uri.fromFile(zipFile))
        uploadTask.await()
        // The file is deleted only after await returns, so a failed upload keeps it.
        zipFile.delete()
        Result.success()
    } catch (e: FirebaseFirestoreException) {
        // Firestore errors are retried; the zip is kept for the next attempt
        Result.retry()
    } catch (e: StorageException) {
        // Storage upload errors are retried; the zip is kept for the next attempt
        Timber.e(e)
        Result.retry()
    } catch (e: Exception) {
        Timber.e(e)
        zipFile.delete()
        Result.failure()
    }

    companion object {
        const val KEY_ZIP_FILE = "zip"
    }
}

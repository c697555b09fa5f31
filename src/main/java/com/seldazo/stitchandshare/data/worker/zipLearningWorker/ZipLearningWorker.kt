/*
 * Compresses the session file named in the work input with ZipUtil, deletes the source and returns
 * the zip's absolute path as output data. On any exception it logs the error, deletes the session
 * file and fails the work.
 */
package com.seldazo.stitchandshare.data.worker.zipLearningWorker

import android.content.Context
import timber.log.Timber
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.capture.orchestration.ZipUtil
import java.io.File

/**
 * Zips the session file and passes the path of the zip on as output.
 */
class ZipLearningWorker(
    context: Context,
    params: WorkerParameters,
    private val zip: ZipUtil,
) : CoroutineWorker(context, params) {

    private val sessionFile: File = requireNotNull(params.inputData.getString(KEY_SESSION_FILE)).let(::File)

    override suspend fun doWork() = try {
        val zipFile = zip.zip(sessionFile)
        sessionFile.deleteRecursively()
        val newData = workDataOf(KEY_ZIP_FILE to zipFile.absolutePath)
        Result.success(newData)
    } catch (e: Exception) {
        Timber.e(e)
        sessionFile.delete()
        Result.failure()
    }

    companion object {
        const val KEY_SESSION_FILE = "session"
        /**
         * This has the same value as UploadLearningWorker.KEY_ZIP_FILE, so a chained upload worker
         * can read this output as its input.
         */
        const val KEY_ZIP_FILE = "zip"
    }
}

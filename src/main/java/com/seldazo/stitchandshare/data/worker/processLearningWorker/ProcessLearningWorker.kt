/*
 * Finishes a recorded learning session in background work. It initializes the orchestrator on the
 * session folder, calculates all shifts, and passes the folder path on as output. Any exception is
 * logged, the folder is deleted and the work fails.
 */
package com.seldazo.stitchandshare.data.worker.processLearningWorker

import timber.log.Timber
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.capture.orchestration.FinishLearningOrchestrator
import java.io.File

class ProcessLearningWorker(
    context: Context,
    parameters: WorkerParameters,
    private val finishLearningOrchestrator: FinishLearningOrchestrator,
) : CoroutineWorker(context, parameters) {

    /**
     * The session path is required input, and a missing value throws while the worker is being
     * constructed.
     */
    private val sessionFolder = File(checkNotNull(parameters.inputData.getString("session")))

    override suspend fun doWork(): Result {
        return try {
            // This is called before the shift calculation.
            finishLearningOrchestrator.initialize(sessionFolder)
            finishLearningOrchestrator.calculateAllShifts()
            Result.success(workDataOf("session" to sessionFolder.absolutePath))
        } catch (e: Exception) {
            Timber.e(e)
            // File.delete removes only a file or an empty directory, and its result is ignored
            // here.
            sessionFolder.delete()
            Result.failure()
        }
    }

    companion object {
    }
}

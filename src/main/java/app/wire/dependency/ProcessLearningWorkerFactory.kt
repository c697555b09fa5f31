/*
 * Builds a ProcessLearningWorker from the given Context and WorkerParameters and a
 * FinishLearningOrchestrator. The orchestrator is taken from its Provider on each createWorker
 * call, so nothing is resolved when the factory itself is constructed.
 */
package app.wire.dependency

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.capture.orchestration.FinishLearningOrchestrator
import app.worker.factory.WorkerFactory
import com.seldazo.stitchandshare.data.worker.processLearningWorker.ProcessLearningWorker
import javax.inject.Provider

class ProcessLearningWorkerFactory(
    private val finishLearningOrchestrator: Provider<FinishLearningOrchestrator>,
) : WorkerFactory {
    override fun createWorker(
        context: Context, workerParameters: WorkerParameters
    ): ListenableWorker {
        val finishLearningOrchestrator = this.finishLearningOrchestrator.get()
        return ProcessLearningWorker(
            context = context,
            parameters = workerParameters,
            finishLearningOrchestrator = finishLearningOrchestrator,
        )
    }
}

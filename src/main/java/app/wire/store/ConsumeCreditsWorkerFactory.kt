/*
 * Builds a ConsumeCreditsWorker from the given Context and WorkerParameters and a
 * FirebaseCreditsDataSource. The data source is taken from its Provider on each createWorker call
 * rather than when the factory is constructed.
 */
package app.wire.store

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.crop.provider.FirebaseCreditsDataSource
import app.worker.factory.WorkerFactory
import com.seldazo.stitchandshare.data.worker.consumeCreditsWorker.ConsumeCreditsWorker
import javax.inject.Provider

class ConsumeCreditsWorkerFactory(
    private val firebaseCreditsDataSource: Provider<FirebaseCreditsDataSource>,
) : WorkerFactory {
    override fun createWorker(
        context: Context,
        workerParameters: WorkerParameters,
    ): ListenableWorker {
        val creditsDataSource = firebaseCreditsDataSource.get()
        return ConsumeCreditsWorker(
            context = context,
            params = workerParameters,
            firebaseCreditsDataSource = creditsDataSource,
        )
    }
}

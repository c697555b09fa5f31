/*
 * Builds an AddFcmTokenWorker from the given Context and WorkerParameters and a
 * FirebaseUserDataSource. The data source is fetched from its Provider on each createWorker call,
 * not when the factory is constructed.
 */
package app.wire.cache

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.crop.provider.FirebaseUserDataSource
import app.worker.factory.WorkerFactory
import com.seldazo.stitchandshare.data.worker.addFcmTokenWorker.AddFcmTokenWorker
import javax.inject.Provider

class AddFcmTokenWorkerFactory(
    private val firebaseUserDataSource: Provider<FirebaseUserDataSource>,
) : WorkerFactory {
    override fun createWorker(
        context: Context,
        workerParameters: WorkerParameters,
    ): ListenableWorker {
        val userDataSource = firebaseUserDataSource.get()
        return AddFcmTokenWorker(
            context = context,
            params = workerParameters,
            firebaseUserDataSource = userDataSource,
        )
    }
}

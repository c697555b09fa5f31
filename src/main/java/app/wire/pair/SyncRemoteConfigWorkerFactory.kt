/*
 * Builds a SyncRemoteConfigWorker from the given Context and WorkerParameters, a
 * FirebaseUserDataSource and a CreditDao.
 */
package app.wire.pair

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.crop.db.CreditDao
import app.crop.provider.FirebaseUserDataSource
import app.worker.factory.WorkerFactory
import com.seldazo.stitchandshare.data.worker.syncRemoteConfigWorker.SyncRemoteConfigWorker
import javax.inject.Provider

class SyncRemoteConfigWorkerFactory(
    private val firebaseUserDataSource: Provider<FirebaseUserDataSource>,
    private val creditDao: Provider<CreditDao>,
) : WorkerFactory {
    override fun createWorker(
        context: Context,
        workerParameters: WorkerParameters,
    ): ListenableWorker {
        // Both Providers are asked on each createWorker call rather than when the factory is
        // constructed. The DAO goes to the worker's creditsDao parameter.
        val userDataSource = firebaseUserDataSource.get()
        val creditDao = this.creditDao.get()
        return SyncRemoteConfigWorker(
            context = context,
            parameters = workerParameters,
            firebaseUserDataSource = userDataSource,
            creditsDao = creditDao,
        )
    }
}

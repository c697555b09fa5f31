/*
 * Builds an AddPurchaseWorker from the given Context and WorkerParameters, together with a user
 * data source, a purchase data source and an AnalyticsTracker.
 */
package app.wire.pager

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.crop.provider.FirebasePurchaseDataSource
import app.crop.provider.FirebaseUserDataSource
import app.stitch.AnalyticsTracker
import app.worker.factory.WorkerFactory
import com.seldazo.stitchandshare.data.worker.consumePurchaseWorker.AddPurchaseWorker
import javax.inject.Provider

class AddPurchaseWorkerFactory(
    private val firebaseUserDataSource: Provider<FirebaseUserDataSource>,
    private val firebasePurchaseDataSource: Provider<FirebasePurchaseDataSource>,
    private val analytics: Provider<AnalyticsTracker>,
) : WorkerFactory {
    override fun createWorker(
        context: Context,
        workerParameters: WorkerParameters,
    ): ListenableWorker {
        // All three Providers are asked on each createWorker call, not when the factory is
        // constructed. The tracker is passed as the worker's analytics argument.
        val userDataSource = firebaseUserDataSource.get()
        val purchaseDataSource = firebasePurchaseDataSource.get()
        val analyticsTracker = analytics.get()
        return AddPurchaseWorker(
            context = context,
            params = workerParameters,
            firebaseUserDataSource = userDataSource,
            firebasePurchaseDataSource = purchaseDataSource,
            analytics = analyticsTracker,
        )
    }
}

/*
 * Serves WorkManager by delegating to the project WorkerFactory whose registered key is the
 * requested class or a subtype of it, taking the first match in the map's iteration order.
 */
package app.worker.factory

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.WorkerFactory as AndroidxWorkerFactory
import javax.inject.Provider

class DelegatingWorkerFactory constructor(
    private val workerProviders: Map<Class<out ListenableWorker>, Provider<WorkerFactory>>,
) : AndroidxWorkerFactory() {
    override fun createWorker(
        context: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? {
        // Picks the factory registered for a worker class assignable to the requested one
        val entry =
            workerProviders.entries.find { Class.forName(workerClassName).isAssignableFrom(it.key) }

        entry?.value?.let {
            return it.get().createWorker(context, workerParameters)
        }

        // Reached when the map is empty or has no matching key, so null is never returned.
        throw IllegalArgumentException("unknown worker class name: $workerClassName")
    }
}

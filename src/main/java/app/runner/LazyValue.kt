/*
 * Holds the in-flight Deferred for a value and, unlike joinPreviousCoroutine, replaces it: each
 * new call cancels and waits out the running task before starting its own block.
 */
package app.runner

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.yield

class LazyValue<T> {
    val currentTask = AtomicReference<Deferred<T>?>(null)
    
    suspend fun cancelPreviousThenRun(block: suspend () -> T): T {
        currentTask.get()?.let { previous ->
            previous.cancel()
            previous.join()
        }
        
        return coroutineScope {
            val task = async(start = CoroutineStart.LAZY) { block() } 
            task.invokeOnCompletion { currentTask.compareAndSet(task, null) }

            // Retries in case another caller claimed the slot after the first cancel; each task's
            // completion handler frees the slot, so a later caller finds null.
            while (!currentTask.compareAndSet(null, task)) {
                currentTask.get()?.let { running ->
                    running.cancel()
                    running.join()
                }
                yield()
            }

            task.await()
        }
    }
}

/*
 * Lets callers sharing one LazyValue run a block without overlapping: whichever task claims the
 * slot first runs, and a later caller abandons its own block and returns that task's result.
 */
package app.runner

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.yield

suspend fun <T> CoroutineScope.joinPreviousCoroutine(
    lazyValue: LazyValue<T>,
    block: suspend () -> T
): T {
    // Started lazily, so a losing task is cancelled before its block ever runs, and the winner's
    // block starts only at the final await.
    val task = async(start = CoroutineStart.LAZY) { block() }
    task.invokeOnCompletion { lazyValue.currentTask.compareAndSet(task, null) }

    while (!lazyValue.currentTask.compareAndSet(null, task)) {
        // Another task is already running: drop ours and wait for its result.
        lazyValue.currentTask.get()?.let {
            task.cancel()
            return it.await()
        }
        yield()
    }

    return task.await()
}

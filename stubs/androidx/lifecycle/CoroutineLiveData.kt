// Stands in for androidx.lifecycle:lifecycle-livedata-ktx (CoroutineLiveData.kt), not served here:
// the liveData { } builder and its LiveDataScope. The block starts on the first active observer and
// runs once on the main thread; it is cancelled when no observer stays for timeoutInMs, and started
// again on the next active observer if it had not finished.
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

interface LiveDataScope<T> {
    suspend fun emit(value: T)
    suspend fun emitSource(source: LiveData<T>): DisposableHandle
    val latestValue: T?
}

internal class CoroutineLiveData<T>(
    context: CoroutineContext,
    private val timeoutInMs: Long,
    private val block: suspend LiveDataScope<T>.() -> Unit
) : MediatorLiveData<T>() {
    private val scope = CoroutineScope(Dispatchers.Main.immediate + context + SupervisorJob(context[Job]))
    private var running: Job? = null
    private var cancelling: Job? = null
    private var done = false
    private var emittedSource: LiveData<T>? = null

    private val liveDataScope = object : LiveDataScope<T> {
        override val latestValue: T? get() = value

        override suspend fun emit(value: T) = withContext(Dispatchers.Main.immediate) {
            clearSource()
            this@CoroutineLiveData.value = value
        }

        override suspend fun emitSource(source: LiveData<T>): DisposableHandle = withContext(Dispatchers.Main.immediate) {
            clearSource()
            emittedSource = source
            addSource(source) { value = it }
            DisposableHandle { scope.launch { if (emittedSource === source) clearSource() } }
        }
    }

    private fun clearSource() {
        emittedSource?.let { removeSource(it) }
        emittedSource = null
    }

    override fun onActive() {
        super.onActive()
        cancelling?.cancel()
        cancelling = null
        if (done || running?.isActive == true) return
        running = scope.launch {
            liveDataScope.block()
            done = true
        }
    }

    override fun onInactive() {
        super.onInactive()
        if (done) return
        cancelling = scope.launch {
            delay(timeoutInMs)
            if (!hasActiveObservers()) running?.cancel()
        }
    }
}

fun <T> liveData(
    context: CoroutineContext = EmptyCoroutineContext,
    timeoutInMs: Long = 5000L,
    block: suspend LiveDataScope<T>.() -> Unit
): LiveData<T> = CoroutineLiveData(context, timeoutInMs, block)

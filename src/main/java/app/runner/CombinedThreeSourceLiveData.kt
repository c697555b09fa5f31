package app.runner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Emits a Triple of the three current values whenever any source changes; a source with no value
 * yet gives null.
 */
class CombinedThreeSourceLiveData<A, B, C>(
    first: LiveData<A>,
    second: LiveData<B>,
    third: LiveData<C>
) : MediatorLiveData<Triple<A?, B?, C?>>() {
    init {
        val update = { _: Any? -> value = Triple(first.value, second.value, third.value) }
        addSource(first, update)
        addSource(second, update)
        addSource(third, update)
    }
}

package app.runner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

data class Tuple7<A, B, C, D, E, F, G>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D,
    val fifth: E,
    val sixth: F,
    val seventh: G
)

/**
 * Emits a Tuple7 of the seven current values whenever any source changes; a source with no value
 * yet gives null.
 */
class CombinedLiveData<A, B, C, D, E, F, G>(
    first: LiveData<A>,
    second: LiveData<B>,
    third: LiveData<C>,
    fourth: LiveData<D>,
    fifth: LiveData<E>,
    sixth: LiveData<F>,
    seventh: LiveData<G>
) : MediatorLiveData<Tuple7<A?, B?, C?, D?, E?, F?, G?>>() {
    init {
        val update = { _: Any? ->
            value = Tuple7(first.value, second.value, third.value, fourth.value, fifth.value, sixth.value, seventh.value)
        }
        listOf(first, second, third, fourth, fifth, sixth, seventh).forEach { addSource(it, update) }
    }
}

package app.runner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Emits a ShareState of all five current values whenever any source changes; a source with no
 * value yet gives null.
 */
internal class QuintupleSource<A, B, C, D, E>(
    first: LiveData<A>,
    second: LiveData<B>,
    third: LiveData<C>,
    fourth: LiveData<D>,
    fifth: LiveData<E>
) : MediatorLiveData<ShareState<out A, out B, out C, out D, out E>>() {
    val firstSource: LiveData<A> = first
    val secondSource: LiveData<B> = second
    val thirdSource: LiveData<C> = third
    val fourthSource: LiveData<D> = fourth
    val fifthSource: LiveData<E> = fifth

    init {
        addSource(firstSource, Source5Observer<ShareState<A, B, C, D, E>>(this))
        addSource(secondSource, Source5Observer<ShareState<A, B, C, D, E>>(this))
        addSource(thirdSource, Source5Observer<ShareState<A, B, C, D, E>>(this))
        addSource(fourthSource, Source5Observer<ShareState<A, B, C, D, E>>(this))
        addSource(fifthSource, Source5Observer<ShareState<A, B, C, D, E>>(this))
    }
}

/*
 * Merges eight LiveData streams into one stream of ShareFormState.
 */
package app.runner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

internal class OctupleSource<A, B, C, D, E, F, G, H>(
    first: LiveData<A>, 
    second: LiveData<B>,
    third: LiveData<C>,
    fourth: LiveData<D>,
    fifth: LiveData<E>,
    sixth: LiveData<F>,
    seventh: LiveData<G>,
    eighth: LiveData<H>
) : MediatorLiveData<ShareFormState<out A, out B, out C, out D, out E, out F, out G, out H>>() {
    /**
     * Exposed so Source8Observer can read every source's current value whenever any one of them
     * changes.
     */
    val firstSource: LiveData<A> = first
    val secondSource: LiveData<B> = second
    val thirdSource: LiveData<C> = third
    val fourthSource: LiveData<D> = fourth
    val fifthSource: LiveData<E> = fifth
    val sixthSource: LiveData<F> = sixth
    val seventhSource: LiveData<G> = seventh
    val eighthSource: LiveData<H> = eighth

    /**
     * Each source gets its own observer, and every observer rebuilds the whole ShareFormState from
     * all eight current values. A source that has not emitted yet therefore appears as null in the
     * snapshot, and a change in any one source re-emits all eight fields.
     */
    init {
        addSource(firstSource, Source8Observer<ShareFormState<A, B, C, D, E, F, G, H>>(this))
        addSource(secondSource, Source8Observer<ShareFormState<A, B, C, D, E, F, G, H>>(this))
        addSource(thirdSource, Source8Observer<ShareFormState<A, B, C, D, E, F, G, H>>(this))
        addSource(fourthSource, Source8Observer<ShareFormState<A, B, C, D, E, F, G, H>>(this))
        addSource(fifthSource, Source8Observer<ShareFormState<A, B, C, D, E, F, G, H>>(this))
        addSource(sixthSource, Source8Observer<ShareFormState<A, B, C, D, E, F, G, H>>(this))
        addSource(seventhSource, Source8Observer<ShareFormState<A, B, C, D, E, F, G, H>>(this))
        addSource(eighthSource, Source8Observer<ShareFormState<A, B, C, D, E, F, G, H>>(this))
    }

    /**
     * Equal only to itself.
     */
    override fun equals(other: Any?): Boolean {
        // Anything that is not a LiveData is rejected before the reference check, and two
        // instances built from the same eight sources still compare unequal.
        if (other !is LiveData<*>) return false
        return this === other
    }
}

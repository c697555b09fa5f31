/*
 * Merges four LiveData streams into one stream of CombinedFlags. Each source is registered with
 * its own Source4Observer, which reads all four current values back through the public source
 * fields and publishes them together. Any single change therefore yields a full snapshot, and a
 * source that has not emitted yet contributes null.
 */
package app.runner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class CombinedFourSourceLiveData<A, B, C, D>(
    first: LiveData<A>,
    second: LiveData<B>,
    third: LiveData<C>,
    fourth: LiveData<D>
) : MediatorLiveData<CombinedFlags<out A, out B, out C, out D>>() {
    val firstSource: LiveData<A> = first
    val secondSource: LiveData<B> = second
    val thirdSource: LiveData<C> = third
    val fourthSource: LiveData<D> = fourth

    init {
        addSource(firstSource, Source4Observer<CombinedFlags<out A, out B, out C, out D>>(this))
        addSource(secondSource, Source4Observer<CombinedFlags<out A, out B, out C, out D>>(this))
        addSource(thirdSource, Source4Observer<CombinedFlags<out A, out B, out C, out D>>(this))
        addSource(fourthSource, Source4Observer<CombinedFlags<out A, out B, out C, out D>>(this))
    }

    /**
     * Equality is identity.
     */
    override fun equals(other: Any?): Boolean {
        // Anything that is not a LiveData is rejected before the reference check, and two
        // instances built from the same sources still compare unequal.
        if (other !is LiveData<*>) return false
        return this === other
    }
}

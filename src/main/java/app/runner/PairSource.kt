/*
 * Pairs two LiveData streams into an android.util.Pair, re-emitting the latest values of both
 * whenever either changes; a side with no value yet is null.
 */
package app.runner

import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

internal class PairSource<A, B>(first: LiveData<A>, second: LiveData<B>) : MediatorLiveData<Pair<A, B>>() {

    init {
        addSource(first) { value = Pair(first.value, second.value) }
        addSource(second) { value = Pair(first.value, second.value) }
    }

    /**
     * Equal only to this same LiveData instance.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is LiveData<*>) return false
        return this === other
    }
}

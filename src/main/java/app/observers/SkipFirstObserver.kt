package app.observers

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref.BooleanRef

// Swallows one emission while the shared flag is set, then forwards the rest.
class SkipFirstObserver<T> : Observer<T> {
    /**
     * The flag on this shared object is consumed here, so one set flag skips exactly one emission
     * across all observers sharing it.
     */
    private val source: BooleanRef
    private val target: MutableLiveData<T>

    constructor(source: BooleanRef, target: MutableLiveData<T>) {
        this.source = source
        this.target = target
    }

    override fun onChanged(it: T?) {
        if (source.element) {
            // Clearing the flag before returning lets the next emission go through.
            source.element = false
        } else {
            target.postValue(it)
        }
    }
}

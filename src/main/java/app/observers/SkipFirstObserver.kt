package app.observers

import s.p.b0
import s.p.e0
import x.q.b.k

// Swallows one emission while the shared flag is set, then forwards the rest.
class SkipFirstObserver<T> : e0<T> {
    /**
     * The flag on this shared object is consumed here, so one set flag skips exactly one emission
     * across all observers sharing it.
     */
    private val source: k
    private val target: b0<T>

    constructor(source: k, target: b0<T>) {
        this.source = source
        this.target = target
    }

    override fun d(it: T?) {
        if (source.f) {
            // Clearing the flag before returning lets the next emission go through.
            source.f = false
        } else {
            target.j(it)
        }
    }
}

/*
 * Attached to each source of a QuintupleSource; ignores the incoming value and publishes a
 * ShareState of all five sources' current values, casting to all-Any? arguments so the assignment
 * compiles.
 */
package app.runner

import androidx.lifecycle.Observer

internal class Source5Observer<T>(private val source: QuintupleSource<*, *, *, *, *>) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(t: Any?) {
        (source as QuintupleSource<Any?, Any?, Any?, Any?, Any?>).value = ShareState(
            source.firstSource.value,
            source.secondSource.value,
            source.thirdSource.value,
            source.fourthSource.value,
            source.fifthSource.value
        )
    }
}

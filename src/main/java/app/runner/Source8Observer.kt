/*
 * On any source change, discards the incoming value and publishes a new ShareFormState read from
 * all eight sources of its OctupleSource. The cast to all-Any? type arguments is needed because a
 * star-projected OctupleSource cannot accept a value assignment.
 */
package app.runner

import androidx.lifecycle.Observer

internal class Source8Observer<T>(private val source: OctupleSource<*, *, *, *, *, *, *, *>) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(t: Any?) {
        (source as OctupleSource<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>).value = ShareFormState(
            source.firstSource.value,
            source.secondSource.value,
            source.thirdSource.value,
            source.fourthSource.value,
            source.fifthSource.value,
            source.sixthSource.value,
            source.seventhSource.value,
            source.eighthSource.value
        )
    }
}

/*
 * Attached to each source of a CombinedFourSourceLiveData; ignores the value passed in and instead
 * republishes a fresh CombinedFlags built from all four sources' current values.
 */
package app.runner

import androidx.lifecycle.Observer

internal class Source4Observer<T>(private val source: CombinedFourSourceLiveData<*, *, *, *>) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(t: Any?) {
        (source as CombinedFourSourceLiveData<Any?, Any?, Any?, Any?>).value = CombinedFlags(
            source.firstSource.value,
            source.secondSource.value,
            source.thirdSource.value,
            source.fourthSource.value
        )
    }
}

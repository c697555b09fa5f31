/*
 * Adapts a plain callback to a LiveData Observer and passes on only non-null event content.
 */
package app.ui.overlay

import androidx.lifecycle.Observer
import app.mobile.common.core.event.Event

class CallbackObserver<T>(private val callback: (value: T) -> Unit): Observer<Event<T>> {
    override fun onChanged(event: Event<T>?) {
        event?.getContentOrNull()?.let { callback(it) }
    }
}

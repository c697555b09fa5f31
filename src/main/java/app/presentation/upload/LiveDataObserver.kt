package app.presentation.upload

import app.mobile.common.core.event.Event
import androidx.lifecycle.Observer

/**
 * Observer that passes an event's content to the callback when it has any.
 */
class LiveDataObserver<T>(private val callback: (T) -> Unit) : Observer<Event<T>> {
    /**
     * An event whose content is null never reaches the callback.
     */
    override fun onChanged(event: Event<T>?) {
        event?.getContentOrNull()?.let(callback)
    }
}

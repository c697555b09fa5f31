package app.mobile.common.core.event

import androidx.lifecycle.MutableLiveData

/**
 * A value for one-shot signals through LiveData: the first getContentOrNull hands out the content,
 * later calls (e.g. after a configuration change redelivers the event) return null.
 */
class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    fun getContentOrNull(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }
}

/** Sets a new event holding content; main thread only. */
fun <T> MutableLiveData<Event<T>>.setFrom(content: T) {
    value = Event(content)
}

/** Sets a new content-less event; main thread only. */
fun MutableLiveData<Event<Unit>>.trigger() = setFrom(Unit)

/** The capture screen's name for [trigger]. */
fun MutableLiveData<Event<Unit>>.setOnce() = trigger()

/** Posts a new event holding content; safe from any thread. */
fun <T> MutableLiveData<Event<T>>.postEvent(content: T) = postValue(Event(content))

/** Posts a new content-less event; safe from any thread. */
fun MutableLiveData<Event<Unit>>.postEvent() = postEvent(Unit)

/*
 * Keeps one MutableLiveData of Event per string key, creating it on first request. liveDataByKey
 * casts it to the caller's type, so every caller sharing a key must use the same T.
 */
package app

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.mobile.common.core.event.Event

class StateViewModel : ViewModel() {

    private val liveData = hashMapOf<String, MutableLiveData<Event<Any>>>()

    @Suppress("UNCHECKED_CAST")
    fun <T> liveDataByKey(key: String): MutableLiveData<Event<T>> =
        liveData.getOrPut(key) { MutableLiveData() } as MutableLiveData<Event<T>>
}

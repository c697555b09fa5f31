package app

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.mobile.common.core.event.Event

class StateViewModel : ViewModel() {

    /**
     * One shared map keyed by string; callers must agree on key and payload type, since values are
     * stored as Any.
     */
    val liveDataByKey = hashMapOf<String, MutableLiveData<Event<Any>>>()
}

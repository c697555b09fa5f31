package app.runner

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Passes a value on only after the source has stayed quiet for durationMs; a burst of values gives
 * its last one.
 */
fun <T> LiveData<T>.debounce(durationMs: Long): LiveData<T> {
    val result = MediatorLiveData<T>()
    val handler = Handler(Looper.getMainLooper())
    var pending: Runnable? = null
    result.addSource(this) { value ->
        pending?.let(handler::removeCallbacks)
        pending = Runnable { result.value = value }.also { handler.postDelayed(it, durationMs) }
    }
    return result
}

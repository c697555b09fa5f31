/*
 * Forwards each observed value to target after delayMillis, scheduling one timer task per change.
 */
package app.observers

import java.util.Timer
import java.util.TimerTask
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class DelayedObserver<T>(
    private val timer: Timer,
    private val target: MutableLiveData<T?>,
    private val delayMillis: Long
) : Observer<T?> {
    override fun onChanged(value: T?) {
        timer.schedule(object : TimerTask() {
            override fun run() {
                // Uses postValue because the task runs on the timer's thread, not the main thread.
                target.postValue(value)
            }
        }, delayMillis)
    }
}

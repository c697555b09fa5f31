package app.observers

import java.util.Timer
import java.util.TimerTask
import s.p.b0
import s.p.e0

/**
 * Hands each value to the target only after delayMillis, running on the shared timer's single
 * background thread.
 */
class DelayedObserver<T>(
    private val timer: Timer,
    private val target: b0<T?>,
    private val delayMillis: Long
) : e0<T?> {
    override fun d(value: T?) {
        timer.schedule(object : TimerTask() {
            override fun run() {
                // Runs on the timer thread, so the target receives the value off the calling
                // thread.
                target.j(value)
            }
        }, delayMillis)
    }
}

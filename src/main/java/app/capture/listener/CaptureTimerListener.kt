/*
 * Callback interface with two notifications: a timer started and a timer stopped.
 */
package app.capture.listener

interface CaptureTimerListener {
    fun onTimerStarted()

    fun onTimerStopped()
}

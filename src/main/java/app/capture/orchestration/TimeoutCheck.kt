package app.capture.orchestration

import java.util.concurrent.TimeUnit

/**
 * Stops the scroll calculation once it has been running for 9 minutes.
 */
internal class TimeoutCheck(private val startedAt: Long) {

    /**
     * @return true if the calculation has been running for 9 minutes or longer; false otherwise
     */
    fun isExpired(): Boolean {
        val running = System.currentTimeMillis() - startedAt

        // Whole minutes are compared, so expiry happens once 9 full minutes have elapsed.
        return TimeUnit.MILLISECONDS.toMinutes(running) >= 9
    }
}

/*
 * After a cancellable 500 ms delay, sets scrollState to IDLE and clears scrollJob; cancelling
 * earlier changes neither.
 */
package app.capture.orchestration

import com.seldazo.stitchandshare.domain.entity.ScrollState
import kotlinx.coroutines.delay
import timber.log.Timber

internal suspend fun CaptureOrchestrator.startScrollIdleTimerIfStopped() {
    delay(500)
    Timber.d("onScrollStateChanged(ScrollState.IDLE) - Timer")
    scrollState = ScrollState.IDLE
    scrollJob = null
}

/*
 * Suspends 750 ms, then sets scrollState to IDLE; cancelling during the delay skips the reset.
 */
package app.capture.orchestration

import com.seldazo.stitchandshare.domain.entity.ScrollState
import kotlinx.coroutines.delay
import timber.log.Timber

internal suspend fun CaptureOrchestrator.restartScreenshotCreatedTimer() {
    delay(750)
    Timber.d("restartScreenshotCreatedTimer")
    scrollState = ScrollState.IDLE
}

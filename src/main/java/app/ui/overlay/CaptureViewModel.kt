package app.ui.overlay

import android.graphics.Bitmap
import android.os.Bundle
import androidx.lifecycle.LiveData
import app.capture.listener.CaptureOrchestratorListener
import app.capture.orchestration.CaptureOrchestrator
import app.domain.usecase.CreateEmptyStitchedScreenshotsUseCase
import app.domain.usecase.FillStitchedScreenshotsUseCase
import app.repository.ShareSettings
import app.runner.LazyValue
import app.mobile.common.core.event.Event
import app.stitch.AnalyticsTracker
import com.seldazo.stitchandshare.domain.entity.CaptureOrchestratorError
import com.seldazo.stitchandshare.domain.entity.CaptureOrchestratorResult
import com.seldazo.stitchandshare.domain.entity.ScrollState
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import s.b.k.t_2
import s.p.d0

/**
 * Receives orchestrator callbacks and exposes them as LiveData for the overlay. It registers
 * itself as the controller's callback on construction.
 */
public class CaptureViewModel(
    public val captureController: CaptureOrchestrator,
    private val stitchUseCase: CreateEmptyStitchedScreenshotsUseCase,
    private val saveUseCase: FillStitchedScreenshotsUseCase,
    private val settings: ShareSettings,
    private val analytics: AnalyticsTracker
) : CaptureOrchestratorListener {

    /**
     * SupervisorJob keeps a failed launch from cancelling the scope. Work runs on the main
     * dispatcher.
     */
    private val scope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Main) }

    private val stopSlot = LazyValue<Unit>()
    private val scrolling = d0<Boolean>()
    public val scrollingData: LiveData<Boolean> = scrolling

    private val errorMutable = d0<CaptureOrchestratorError>()
    public val errorData: LiveData<CaptureOrchestratorError> = errorMutable

    private val previewMutable = d0<Bitmap>()
    public val previewData: LiveData<Bitmap> = previewMutable

    private val stitchedMutable = d0<Event<StitchedScreenshotReference>>()

    @Suppress("unused")
    public val stitchedData: LiveData<Event<StitchedScreenshotReference>> = stitchedMutable

    private val finishedMutable = d0<Event<Unit>>()
    public val finishedData: LiveData<Event<Unit>> = finishedMutable

    private val stoppedMutable = d0<Event<Unit>>()
    public val stoppedData: LiveData<Event<Unit>> = stoppedMutable

    private var startTimeMillis = 0L

    init {
        captureController.callback = this
    }

    override fun onScrollStateChanged(state: ScrollState) {
        val isRunning = when (state) {
            ScrollState.IDLE -> false
            ScrollState.RUNNING -> true
        }
        scrolling.j(isRunning)
    }

    override fun onError(error: CaptureOrchestratorError) {
        errorMutable.j(error)
    }

    /**
     * Completion takes the same path as a manual stop.
     */
    public override fun onCaptureCompleted() {
        stop()
    }

    /**
     * Creates the stitched screenshot reference and fills it with the captured screenshots.
     */
    public suspend fun onCaptureSucceeded() {
        // The reference is created and published before the result is awaited, so observers
        // receive its id before the screenshots are filled in.
        val stitchedReference = stitchUseCase()
        stitchedMutable.j(Event(stitchedReference))

        // The awaited result must be a Success; any other type throws ClassCastException. Both
        // branches fill alike and differ only in the logged events.
        when (val success = captureController.awaitResult() as CaptureOrchestratorResult.Success) {
            is CaptureOrchestratorResult.SuccessWithFaults -> {
                t_2.b1(analytics, "save_stitch", null, 2, null)
                t_2.b1(analytics, "capture_finished_successfully_with_error", null, 2, null)
                saveUseCase.fill(
                    stitchedReference.id,
                    success.screenshotCollection, success.rowPadding
                )
            }
            else -> {
                t_2.b1(analytics, "save_stitch", null, 2, null)
                t_2.b1(analytics, "capture_finished_successfully", null, 2, null)
                saveUseCase.fill(
                    stitchedReference.id,
                    success.screenshotCollection, success.rowPadding
                )
            }
        }
    }

    /**
     * Stops the capture in progress and stitches the captured screenshots if there are any.
     */
    public fun stop() {
        // If not stopped already
        scope.launch {
            stopSlot {
                val params = Bundle()
                params.putLong("elapsed_time_msec", System.currentTimeMillis() - startTimeMillis)
                analytics.logBundleEvent("stop_capture", params)

                scrolling.j(false)
                // The capture counts as successful if either the queue or the containers hold
                // anything. Only when both are empty is it logged as failed.
                if (!(captureController.screenshotQueue
                        .isEmpty() && captureController.screenshotContainers.isEmpty())
                ) {
                    // Suspends until the fill finishes, so storage cleanup and the stopped event
                    // follow it.
                    onCaptureSucceeded()
                } else {
                    t_2.b1(analytics, "capture_finished_failed", null, 2, null)
                    captureController.destroy()
                    t_2.V(finishedMutable)
                }
                // Runs on both branches, after stitching or after destroy.
                captureController.imageStorage.clean()
                stoppedMutable.j(Event(Unit))
            }
        }
    }
}

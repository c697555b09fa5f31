/*
 * Turns capture orchestrator callbacks into LiveData for the overlay and the capture service, and
 * registers itself as the orchestrator's callback when constructed. Scroll-state changes feed
 * scrolling and its inverse isIdle, and errors feed errorData. Stopping runs only once through
 * stopSlot, whether it comes from a caller or from onCaptureCompleted. It logs the elapsed time,
 * then either stitches and saves the captured screenshots or destroys the orchestrator and
 * triggers finishedData. In both cases it then cleans image storage and posts stoppedData.
 */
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
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.BindingAdapters
import app.mobile.common.core.event.trigger
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

public class CaptureViewModel(
    public val captureController: CaptureOrchestrator,
    private val stitchUseCase: CreateEmptyStitchedScreenshotsUseCase,
    private val saveUseCase: FillStitchedScreenshotsUseCase,
    val settings: ShareSettings,
    val analytics: AnalyticsTracker
) : CaptureOrchestratorListener {

    /**
     * Created on first use. The SupervisorJob keeps one failed launch from cancelling the others,
     * and the work starts on the main thread.
     */
    val scope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Main) }

    /**
     * Guards stop's body so it runs only once for this view model; see the invoke extension at the
     * end of this file.
     */
    private val stopSlot = LazyValue<Unit>()
    private val scrolling = MutableLiveData<Boolean>()
    public val scrollingData: LiveData<Boolean> = scrolling

    private val errorMutable = MutableLiveData<CaptureOrchestratorError>()
    public val errorData: LiveData<CaptureOrchestratorError> = errorMutable

    private val previewMutable = MutableLiveData<Bitmap>()
    public val previewData: LiveData<Bitmap> = previewMutable

    private val stitchedMutable = MutableLiveData<Event<StitchedScreenshotReference>>()

    @Suppress("unused")
    public val stitchedData: LiveData<Event<StitchedScreenshotReference>> = stitchedMutable

    private val finishedMutable = MutableLiveData<Event<Unit>>()
    public val finishedData: LiveData<Event<Unit>> = finishedMutable

    private val stoppedMutable = MutableLiveData<Event<Unit>>()
    public val stoppedData: LiveData<Event<Unit>> = stoppedMutable

    /**
     * Set when capture begins, either directly or through startTime; stop subtracts it from the
     * current time to log elapsed_time_msec.
     */
    var startTimeMillis = 0L

    // The names the capture service uses.
    val orchestrator get() = captureController
    val screenCapture get() = captureController.screenshotObserver
    val frames get() = captureController.screenImageDetector
    var startTime by ::startTimeMillis
    /**
     * Always the opposite of the latest scrolling value, so scrolling true gives false. As a
     * MediatorLiveData, it follows scrolling only while it has an active observer.
     */
    val isIdle: MutableLiveData<Boolean> = MediatorLiveData<Boolean>().apply { addSource(scrolling) { value = !it } }
    val uiVisible: LiveData<Boolean> = isIdle
    val preview get() = previewData
    val error get() = errorData
    val stitchedScreenshot get() = stitchedData
    val errorEvent get() = finishedData
    val finishEvent get() = stoppedData
    val cancelEvent = MutableLiveData<Event<Unit>>()
    fun stopCapture() = stop()

    init {
        // From here on, the orchestrator's scroll, error and completion callbacks arrive in this
        // object.
        captureController.callback = this
    }

    override fun onScrollStateChanged(state: ScrollState) {
        val isRunning = when (state) {
            ScrollState.IDLE -> false
            ScrollState.SCROLLING -> true
        }
        // Uses postValue, so the orchestrator may call this from any thread.
        scrolling.postValue(isRunning)
    }

    override fun onError(error: CaptureOrchestratorError) {
        errorMutable.postValue(error)
    }

    public override fun onCaptureCompleted() {
        // Completion goes through stop, so it shares the run-once guard with a stop requested by a
        // caller.
        stop()
    }

    /**
     * Creates the stitched screenshot reference and fills it with the captured screenshots.
     */
    public suspend fun onCaptureSucceeded() {
        val stitchedReference = stitchUseCase()
        // The empty reference is published before the result is fetched and filled, so observers
        // get its id first.
        stitchedMutable.postValue(Event(stitchedReference))

        // Both branches fill with the same arguments; SuccessWithFaults only changes the second
        // analytics event that is logged.
        when (val success = captureController.stopCaptureAndGetResult() as CaptureOrchestratorResult.Success) {
            is CaptureOrchestratorResult.SuccessWithFaults -> {
                BindingAdapters.logEvent(analytics, "save_stitch")
                BindingAdapters.logEvent(analytics, "capture_finished_successfully_with_error")
                saveUseCase.fill(
                    stitchedReference.id,
                    success.screenshotCollection, success.rowPadding
                )
            }
            else -> {
                BindingAdapters.logEvent(analytics, "save_stitch")
                BindingAdapters.logEvent(analytics, "capture_finished_successfully")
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
            // A second stop, such as the completion callback after a requested stop, waits for
            // this block instead of logging and stitching again.
            stopSlot {
                val params = Bundle()
                params.putLong("elapsed_time_msec", System.currentTimeMillis() - startTimeMillis)
                analytics.logBundleEvent("stop_capture", params)

                // Forces the idle state, so isIdle becomes true even if no IDLE scroll event
                // arrives.
                scrolling.postValue(false)
                // Stitches when either the queue or the containers hold anything; the capture
                // counts as failed only when both are empty.
                if (!(captureController.screenshotQueue
                        .isEmpty() && captureController.screenshotContainers.isEmpty())
                ) {
                    onCaptureSucceeded()
                } else {
                    BindingAdapters.logEvent(analytics, "capture_finished_failed")
                    captureController.destroy()
                    // The capture service reads this event as errorEvent.
                    finishedMutable.trigger()
                }
                // Runs on both paths; on the success path it runs after onCaptureSucceeded
                // returns. The capture service reads stoppedData as finishEvent.
                captureController.imageStorage.clean()
                stoppedMutable.postValue(Event(Unit))
            }
        }
    }
}

/** Runs [block] once: a later call joins the first run instead of starting another. */
private suspend operator fun <T> LazyValue<T>.invoke(block: suspend () -> T): T = coroutineScope {
    val task = async(start = CoroutineStart.LAZY) { block() }
    // Each call builds an unstarted task, and only the first call to store it in currentTask
    // starts it. Later calls cancel their own unstarted copy and await the stored task, so they
    // all receive its result or its exception.
    if (currentTask.compareAndSet(null, task)) task.start() else task.cancel()
    currentTask.get()!!.await()
}

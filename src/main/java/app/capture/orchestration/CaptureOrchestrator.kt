package app.capture.orchestration

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import app.capture.listener.CaptureOrchestratorListener
import app.capture.listener.ScreenshotListener
import app.stitch.BitmapMatcher
import app.stitch.BitmapPool
import app.stitch.ImageStore
import app.stitch.OverlapDetector
import app.stitch.ServiceCallbacks
import app.stitch.StitchEngine
import com.seldazo.stitchandshare.domain.entity.CaptureOrchestratorError
import com.seldazo.stitchandshare.domain.entity.CaptureOrchestratorResult
import com.seldazo.stitchandshare.domain.entity.Plane
import com.seldazo.stitchandshare.domain.entity.ScreenshotCollection
import com.seldazo.stitchandshare.domain.entity.Scroll
import com.seldazo.stitchandshare.domain.entity.ScrollState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.sync.Mutex
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.util.Collections
import java.util.LinkedList
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Coordinates screen capture and stitch operations.
 *
 * Received screenshots are queued; a loop matches them against the last saved screenshot
 * and writes the accepted ones to disk.
 *
 * [screenshotObserver] - The screenshot observer.
 */
class CaptureOrchestrator(
        private val context: Context,
        internal val screenshotObserver: ServiceCallbacks,
        private val overlapChecker: BitmapMatcher,
        private val scrollMatcher: StitchEngine,
        private val bitmapRecycler: BitmapPool,
        internal val imageStorage: ImageStore,
        internal val screenImageDetector: OverlapDetector
): ScreenshotListener {

    var callback: CaptureOrchestratorListener? = null

    /**
     * Set a new state and dispatch the new state to callback.
     */
    private var currentState: CaptureOrchestratorError = CaptureOrchestratorError.NONE
        set(value) {
            if (field != value) {
                Timber.d("---- ErrorState: $value")
                callback?.onError(value)
                field = value
            }
        }

    /**
     * The orchestrator's private scope for its tasks.
     */
    private val scope: CoroutineScope by lazy { CoroutineScope(Job()) }

    @Volatile
    private var orchestratorState = ProcessingState.OVERLAP_CHECK

    /**
     * Starts locked, so the first lock() in the loop suspends until resumeLoop() unlocks it. Only
     * the loop ever locks it, which makes this a one-shot wake-up signal rather than mutual
     * exclusion.
     */
    private val workSignal: Mutex = Mutex(true)

    /**
     * Screenshots waiting to be processed, in arrival order.
     */
    internal val screenshotQueue =
            Collections.synchronizedList(LinkedList<QueuedScreenshot>())

    /**
     * Number of screenshots removed from the queue after processing.
     */
    private var removedCount = 0

    /**
     * Ratios of queue index to scroll distance, used to estimate where to start searching.
     */
    private val scrollRatios = ArrayList<Float>()

    private lateinit var scrollMeasurement: ScrollMatchEvaluator

    /**
     * The status of the scrolling capture.
     */
    var scrollState: ScrollState = ScrollState.SCROLLING
        set(value) {
            if (field != value) {
                Timber.d("---- ScrollState: $value")
                callback?.onScrollStateChanged(value)
                field = value
            }
        }

    /**
     * Started while the screen shows duplicates; cancelled once it scrolls again.
     */
    internal var scrollJob: Job? = null

    private var overlapJob: Job? = null

    /**
     * The loop that processes the screenshot queue, started lazily.
     */
    private val captureLoopJob: Deferred<Unit> = scope.async(start = CoroutineStart.LAZY) {
        iterateScreenshotQueue()
    }

    /**
     * Crop offset recorded from the first screenshot.
     */
    private var cropOffset = 0

    var previousBitmap: Bitmap? = null

    internal val screenshotContainers = ArrayList<ScreenshotContainer>()

    init {
        screenshotObserver.onStateChanged(this)
    }

    /**
     * Entry point for a new screenshot. It is checked for being a duplicate of the previous one,
     * then against the known system UI images.
     * @param screenshot The new screenshot.
     */
    override fun onScreenshotCaptured(screenshot: Bitmap, cropOffset: Int) {
        // The crop offset and the evaluation region are fixed by the first screenshot only. Later
        // offsets are ignored.
        if (!::scrollMeasurement.isInitialized) {
            this.cropOffset = cropOffset
            val subsection = Rect(
                    0,
                    0,
                    screenshot.width - cropOffset,
                    screenshot.height)
            scrollMeasurement = ScrollMatchEvaluator(subsection)
        }

        // Each new screenshot restarts this timer, so it only fires after a gap in captures.
        overlapJob?.cancel()
        overlapJob = scope.async {
            restartScreenshotCreatedTimer()
        }

        // Check if the screen isn't changing.
        if (overlapChecker.isDuplicate(screenshot, 0)) {
            // If screenshot is duplicate, start the idle job unless it is already running.
            if (this.scrollJob?.isActive != true) {
                this.scrollJob = scope.async {
                    startScrollIdleTimerIfStopped()
                }
            }
        } else {
            // The screen is changing: mark it as scrolling and cancel the idle job.
            scrollState = ScrollState.SCROLLING
            this.scrollJob?.cancel()
        }

        // If the detector has no images yet, initialize it with this one.
        if (!screenImageDetector.isReady()) {
            Timber.d("Screenshot created - isInitialized")
            screenImageDetector.addBitmap(screenshot)
            bitmapRecycler.store(screenshot)
            return
        }

        // System UI visible
        if (screenImageDetector.isMatch(screenshot)) {
            Timber.d("Screenshot created - System UI visible")
            // While system UI covers the screen, the timers stop and the capture is reported as
            // idle with an error. The error clears when a frame is queued again.
            scrollJob?.cancel()
            overlapJob?.cancel()
            scrollState = ScrollState.IDLE
            currentState = CaptureOrchestratorError.SYSTEM_UI_VISIBLE
            bitmapRecycler.store(screenshot)
            return
        }

        if (screenImageDetector.isOverlap(screenshot)) {
            Timber.d("Screenshot created - app UI visible")
            bitmapRecycler.store(screenshot)
            return
        }

        if (!overlapChecker.isDuplicate(screenshot, 1)) {
            // Not a duplicate: queue the screenshot.
            Timber.d("Screenshot created - added to queue")
            currentState = CaptureOrchestratorError.NONE
            screenshotQueue.add(
                    QueuedScreenshot(screenshot))
            resumeLoop()
        } else {
            Timber.d("Screenshot created - ignored")
            bitmapRecycler.store(screenshot)
        }

    }

    override fun onScreenshotFailed() {
        callback?.onCaptureCompleted()
    }

    /**
     * Evaluate the queue for images that can be processed and saved.
     * @param returnOnFirstMatch Process the queue even when the stitcher is not stitching.
     */
    private fun processQueue(returnOnFirstMatch: Boolean) {
        // If nothing has been saved yet, just store the first queued screenshot.
        if (screenshotContainers.isEmpty()) {
            // The first queued screenshot is saved unmatched with a zero scroll and becomes the
            // reference for all later matching.
            screenshotQueue.firstOrNull()?.let {
                val bitmap = it.bitmap
                if (bitmap != null) {
                    bitmapRecycler.release(bitmap)
                }
                previousBitmap?.let { bm -> bitmapRecycler.store(bm) }
                previousBitmap = bitmap
                val match = Scroll.Match(0, 0)

                val screenshot = ScreenshotContainer(
                        it.bitmap,
                        match)
                writeBitmapToDisk(screenshot)
                removeProcessed(0)
            }
            return
        }

        // Only match while stitching, unless forced.
        if (returnOnFirstMatch || scrollMatcher.isStitching) {
            val bestMatchQuality = MatchQuality.GOOD
            val maximumQuality = MatchQuality.TOO_MUCH
            if (screenshotQueue.isNotEmpty()) {
                // Estimate the queue index to start the search from.
                var searchStartIndex: Int

                if (scrollRatios.isEmpty()) {
                    searchStartIndex = 10
                }
                else {
                    val avg = scrollRatios.average()
                    val f = scrollMeasurement

                    val distance = when (f.plane) {
                        Plane.HORIZONTAL -> f.centerX
                        Plane.VERTICAL -> f.centerY
                    }

                    // Average ratio times the half-extent of the frame along the scroll plane. For
                    // example, an average of 0.02 with centerY 540 gives a start index of 10.
                    searchStartIndex = (abs(avg * distance)).toInt()
                }

                // Clamps the estimate into the queue bounds. For example, an estimate of 10 with 4
                // queued items gives 3, and an empty queue never reaches here because of the
                // isNotEmpty check.
                searchStartIndex = max(0, min(screenshotQueue.lastIndex, searchStartIndex))

                // Take the nearest untouched screenshot at or below the start index, else above it.
                val searchIndex = (searchStartIndex downTo 0).firstOrNull { !screenshotQueue[it].hasBeenTouched }
                        ?: (searchStartIndex..screenshotQueue.lastIndex).firstOrNull { !screenshotQueue[it].hasBeenTouched }
                        ?: return

                // Screenshot that comes from the queue.
                val queuedScreenshot = screenshotQueue[searchIndex]

                val candidateBitmap = previousBitmap ?: return
                val queuedBitmap = queuedScreenshot.bitmap ?: return

                // Marks the item so a failed or rejected match is not retried until
                // removeProcessed clears the marks. Touching happens before matching, so even a
                // non-Match result consumes the attempt.
                queuedScreenshot.hasBeenTouched = true

                // Matching is synchronized on the shared stitcher.
                val scrollMatchResult = synchronized(scrollMatcher) {
                    scrollMatcher.detectScroll(candidateBitmap, queuedBitmap, null)
                }
                if (scrollMatchResult !is Scroll.Match) {
                    return
                }

                val f = scrollMeasurement
                val quality = f.evaluate(scrollMatchResult)

                // Add to ratios.
                if (scrollMatchResult.singeValue != 0) {
                    // Records queue index per pixel scrolled, so later searches can jump ahead by
                    // about half a screen. A zero scroll is skipped to avoid dividing by zero.
                    scrollRatios.add(searchIndex.toFloat() / scrollMatchResult.singeValue)
                }
                val imageArtifact = ScreenshotContainer(queuedBitmap, scrollMatchResult)
                // Accept the screenshot if the scroll amount is usable.
                if (quality == maximumQuality || quality == bestMatchQuality) {
                    // The accepted bitmap becomes the new reference frame, and the old reference
                    // goes back to the recycler. Everything up to and including searchIndex is
                    // then dropped, so skipped intermediate frames are discarded.
                    bitmapRecycler.release(queuedBitmap)
                    previousBitmap?.let { bitmapRecycler.store(it) }
                    previousBitmap = queuedBitmap
                    writeBitmapToDisk(imageArtifact)
                    removeProcessed(searchIndex)
                }
            }
        }
    }

    /**
     * Wake the work loop, starting it if needed.
     */
    private fun resumeLoop() {
        // Unlock the signal so a suspended loop can continue.
        while (workSignal.isLocked) { workSignal.unlock() }
        captureLoopJob.start()
    }

    /**
     * Hand every queued bitmap that has not been counted yet to the stitcher.
     */
    fun releaseQueuedBitmaps() {
        synchronized(screenshotQueue) {
            screenshotQueue.forEach {
                if (it.hasBeenCounted) {
                    return@forEach
                }
                val bitmap = it.bitmap
                if (bitmap != null) {
                    synchronized(scrollMatcher) {
                        scrollMatcher.addFrame(bitmap)
                    }
                    it.hasBeenCounted = true
                }
            }
        }
    }

    fun buildResult(): CaptureOrchestratorResult.Success {
        val highCompletionCount = removedCount
        return if (screenshotQueue.isNotEmpty()) {
            // The completion fraction is removed over removed plus still queued. For example, 8
            // removed with 2 left gives 0.8.
            val totalCount = highCompletionCount + screenshotQueue.size
            CaptureOrchestratorResult.SuccessWithFaults(
                    screenshotContainers.toScreenshotCollection(),
                    cropOffset,
                    highCompletionCount.toFloat() / totalCount
            )
        } else {
            CaptureOrchestratorResult.Success(
                    screenshotContainers.toScreenshotCollection(),
                    cropOffset
            )
        }
    }

    /**
     * Free up the bitmap resources in the queue up to the specified index.
     * Removes them from the queue.
     */
    fun removeProcessed(index: Int) {
        // Counts every removed item, including skipped ones, so buildResult can report the share
        // of frames that left the queue.
        removedCount += (index + 1)
        for (i in 0..index) {
            synchronized(screenshotQueue) {
                screenshotQueue[i].bitmap?.let { bitmapRecycler.store(it) }
                screenshotQueue[i].bitmap = null
            }
        }
        synchronized(screenshotQueue) {
            // Removes from the head index+1 times, which assumes index is within the queue.
            // Clearing hasBeenTouched afterwards lets the remaining items be tried again against
            // the new previousBitmap.
            repeat(index + 1) {
                screenshotQueue.removeAt(0)
            }
            screenshotQueue.forEach {
                it.hasBeenTouched = false
            }
        }
    }

    /**
     * Whether queued screenshots still have to be handed to the stitcher or matched.
     */
    fun hasPendingWork(isFinish: Boolean): Boolean {
        synchronized(screenshotQueue) {
            // Frames not yet handed to the stitcher always count as pending, whether or not
            // stitching is running.
            if (screenshotQueue.any { it.hasBeenCounted.not() }) {
                // Check there are frames we haven't yet added.
                return true
            }
            if (isFinish || scrollMatcher.isStitching) {
                // Untouched screenshots can still be matched.
                return screenshotQueue.any { it.hasBeenTouched.not() }
            }
        }
        return false
    }

    /**
     * Processes the queue until the state becomes DONE.
     */
    private suspend fun iterateScreenshotQueue() {
        val overlapState = ProcessingState.OVERLAP_CHECK
        val doneState = ProcessingState.DONE
        val finalizingState = ProcessingState.FINALIZING
        val suspendState = ProcessingState.PAUSED

        while (orchestratorState != doneState) {
            val localState = orchestratorState
            when (localState) {
                overlapState -> {
                    releaseQueuedBitmaps()
                    processQueue(returnOnFirstMatch = false)
                    suspendIfNoAvailableWork()
                }
                suspendState -> {
                    workSignal.lock()
                }
                finalizingState -> {
                    releaseQueuedBitmaps()
                    processQueue(returnOnFirstMatch = true)

                    val candidateBitmap = previousBitmap
                    if (candidateBitmap != null) {
                        // Tries the newest screenshot directly against the reference, so the
                        // capture can still end on the latest frame even when intermediate ones
                        // did not match.
                        val queuedBitmap = screenshotQueue.lastOrNull()?.bitmap

                        if (queuedBitmap != null) {
                            val scrollMatchResult = scrollMatcher.detectScroll(
                                    candidateBitmap,
                                    queuedBitmap, null)
                            if (scrollMatchResult is Scroll.Match) {
                                val f = scrollMeasurement
                                val quality = f.evaluate(scrollMatchResult)
                                if (quality == MatchQuality.GOOD || quality == MatchQuality.TOO_MUCH) {
                                    val screenshot = ScreenshotContainer(
                                            queuedBitmap,
                                            scrollMatchResult)
                                    writeBitmapToDisk(screenshot)
                                    removeProcessed(screenshotQueue.lastIndex)
                                    Timber.d(
                                        "Ended with success. - screenshotQueue.size: ${screenshotQueue.size} " +
                                                "- screenshotContainers.size: ${screenshotContainers.size}"
                                    )
                                }
                            }
                        }
                    }

                    // Loops in FINALIZING until no uncounted or untouched items remain. Each pass
                    // touches at least one item or removes some, so the loop converges.
                    if (!hasPendingWork(isFinish = true)) {
                        orchestratorState = doneState
                    }
                }
                doneState -> return
                else -> {}
            }
        }
    }

    private fun writeBitmapToDisk(it: ScreenshotContainer) {
        val bitmap = it.bitmap ?: return

        // Released from the recycler while the async write runs, then stored back and cleared once
        // saving finishes. The file reference is set synchronously, so toScreenshotCollection can
        // rely on it.
        bitmapRecycler.release(bitmap)
        val file = imageStorage.resolveFile(null)
        it.reference = file

        val suic = scope.async {
            imageStorage.saveBitmap(file, bitmap)
            bitmapRecycler.store(bitmap)
            it.bitmap = null
        }
        it.task = suic

        screenshotContainers.add(it)
    }

    internal fun saveScrollLog(list: List<ScreenshotContainer>) {
        val fileDirectory = File(context.cacheDir, "images")
        fileDirectory.mkdirs()

        // Create a new file with a unique name using the current time in milliseconds
        val timestamp = System.currentTimeMillis()
        val file = File(fileDirectory, "$timestamp.txt")

        val bw = FileOutputStream(file)

        list.forEach {
            val match = it.scroll
            // Writes one line per container, showing "null" when there is no scroll.
            bw.write("${match?.vertical}\n".toByteArray())
        }
        bw.close()
    }

    suspend fun stopCaptureAndGetResult(): CaptureOrchestratorResult.Success {
        try {
            screenshotObserver.onStop()

            orchestratorState = ProcessingState.FINALIZING
            resumeLoop()
            // await is skipped if the loop was never started, because a lazy Deferred that has not
            // started is not active.
            if (captureLoopJob.isActive) {
                captureLoopJob.await()
            }
            // Now processing has stopped, wait for the pending disk writes.

            screenshotContainers.forEach {
                val fileLevy = it.task
                if (fileLevy != null && fileLevy.isActive) {
                    fileLevy.await()
                }
            }

            saveScrollLog(screenshotContainers)

            val capturedValue = buildResult()

            return capturedValue
        } finally {
            // Always runs, even if finalization throws, to stop pending jobs and free pooled
            // bitmaps.
            scope.cancel()
            bitmapRecycler.clear()
            scrollMatcher.reset()
        }
    }

    /**
     * Ends a capture that has nothing to keep: stops the screen capture and frees what it holds.
     */
    fun destroy() {
        screenshotObserver.onStop()
        scope.cancel()
        bitmapRecycler.clear()
        scrollMatcher.reset()
    }

    /**
     * Wait until there is work to do: suspends on the work signal while nothing is pending.
     */
    private suspend fun suspendIfNoAvailableWork() {
        // When nothing is pending, the loop suspends on the signal until resumeLoop is called by a
        // new screenshot or by finalization.
        when(hasPendingWork(false)) {
            true -> { /* no suspend - Keep working. */ }
            false -> { workSignal.lock() }
        }
    }

    internal fun Collection<ScreenshotContainer>.toScreenshotCollection() : ScreenshotCollection {
        // Retrieve all file paths from the data provided.
        val items = map {
            // Throws if any container has not been written, because every container is added only
            // after its file is resolved.
            val bm = requireNotNull(it.reference)
            bm
        }
                .map { Uri.fromFile(it) }
        val scrollPositions = map {
            val matchData = requireNotNull(it.scroll)
            matchData
        }

        // Return the screenshot collection.
        return ScreenshotCollection(items, scrollPositions)
    }
}

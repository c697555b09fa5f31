/*
 * Runs the learning stage of a capture. Each captured bitmap goes to the overlap detector until it
 * is ready; after that, the bitmap is checked for overlap. An overlapping frame goes to the
 * exporter and, while a capture is pending, is also saved as a numbered PNG on a background
 * coroutine. A non-overlapping frame or a failed capture starts the listener's timer. getResult
 * comes last and ends the session.
 */
package app.capture.orchestration

import android.graphics.Bitmap
import com.seldazo.stitchandshare.domain.entity.FakeConversationSettings
import com.seldazo.stitchandshare.domain.entity.Scroll
import app.capture.listener.CaptureTimerListener
import app.capture.listener.ScreenshotListener
import app.repository.FileStorage
import app.stitch.BitmapPool
import app.stitch.ImageStore
import app.stitch.OverlapDetector
import app.stitch.ScreenshotExporter
import app.stitch.ServiceCallbacks
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel

/**
 * Handles the learning stage of processing.
 *
 * Writes accepted screenshots to disk and stores the session.
 */
class LearningOrchestrator(
    val screenshotCreator: ServiceCallbacks,
    private val scrollCalculator: ScreenshotExporter,
    private val bitmapPool: BitmapPool,
    private val bitmapCache: ImageStore,
    val screenshotUiState: OverlapDetector,
    private val fileRepository: FileStorage
) : ScreenshotListener {

    private val scope by lazy { CoroutineScope(Job()) }
    val scrolls: ArrayList<Scroll> = ArrayList()
    private val copyTasks = ArrayList<Deferred<Unit>>()

    var listener: CaptureTimerListener? = null
    lateinit var fakeConversationSettings: FakeConversationSettings
    var pendingCapture = false
    var captureCount = 0

    /**
     * Registers for capture callbacks and points the image store at the exporter's output
     * directory, so saved frames sit beside the session files.
     */
    init {
        screenshotCreator.onStateChanged(this)
        bitmapCache.directory = scrollCalculator.outputFile
    }

    override fun onScreenshotCaptured(bitmap: Bitmap, scroll: Int) {
        if (screenshotUiState.isReady()) {
            if (screenshotUiState.isOverlap(bitmap)) {
                scrollCalculator.addFrame(bitmap)
                if (pendingCapture) {
                    // The post-increment gives the file names 0.png, 1.png and so on, in capture
                    // order.
                    val fileName = "${captureCount++}.png"
                    val file = bitmapCache.resolveFile(fileName)
                    bitmapPool.release(bitmap)
                    val task = scope.async {
                        bitmapCache.saveBitmap(file, bitmap)
                        bitmapPool.store(bitmap)
                    }
                    copyTasks.add(task)

                    // Clearing the flag means a request saves only one frame until pendingCapture
                    // is set again.
                    pendingCapture = false
                    listener?.onTimerStopped()
                }
            } else {
                listener?.onTimerStarted()
            }
        } else {
            screenshotUiState.addBitmap(bitmap)
        }
        bitmapPool.store(bitmap)
    }

    override fun onScreenshotFailed() = listener?.onTimerStarted() ?: Unit

    /**
     * Returns null unless the exporter is finished; in both cases the finally block cancels the
     * scope and clears the pool.
     */
    suspend fun getResult(): File? {
        try {
            return if (scrollCalculator.isFinished) {
                storeSession()
                scrollCalculator.outputFile
            } else null
        } finally {
            scope.cancel()
            bitmapPool.clear()
        }
    }

    /**
     * fakeConversationSettings is lateinit, so it must be assigned before a finished session
     * reaches this point.
     */
    private suspend fun storeSession() {
        scrollCalculator.removeItem("countedColorsAlloc")
        fileRepository.writeList(scrolls, File(scrollCalculator.outputFile, "scroll_list"))
        fileRepository.writeMap(
            fakeConversationSettings.toMap(),
            File(scrollCalculator.outputFile, "fake_conversation_settings")
        )
        // Awaits the saves in order, so the PNGs are written before the directory is returned.
        for (task in copyTasks) {
            task.await()
            if (!task.isCompleted) break
        }
    }
}

package app.di.store

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.graphics.Point
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.Image
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Handler
import android.view.Display
import android.view.OrientationEventListener
import android.view.WindowManager
import app.capture.listener.ScreenshotListener
import app.stitch.BitmapPool
import app.stitch.ServiceCallbacks
import timber.log.Timber

class ScreenshotCreator(
    private val context: Context,
    private val bitmapPool: BitmapPool
) : ServiceCallbacks {

    private var projection: MediaProjection? = null
    private var virtualDisplay: VirtualDisplay? = null
    private var imageReader: ImageReader? = null

    internal lateinit var readerHandler: Handler
    internal lateinit var projectionHandler: Handler

    // output image characteristics
    private var width: Int = 0
    private var height: Int = 0

    // consent-providing intent object
    private var consentIntent: Intent? = null

    // a way to capture image right after it is created
    private var frameListener: ScreenshotListener? = null

    // a way to detect device orientation changes
    private val orientationLazy by lazy {
        OrientationListener(context)
    }

    // the initial device screen rotation
    private var rotation: Int? = null

    // used as a core for all capture events
    private val imageListener = ImageListener()

    // used as a core for projection callback events
    private val projectionCallback = ProjectionCallback()

    // used to skip unnecessarily events declared by projection callback
    @Volatile
    private var state = CaptureState.IDLE

    init {
        // spawn looper threads so that the reader and the projection callbacks run on their own
        // threads, and keep their handlers
        LooperThread({ readerHandler = it }, "ReaderThread", "ReaderThread").start()

        LooperThread({ projectionHandler = it }, "ProjectionThread", "ProjectionThread").start()
    }

    /**
     * Pauses a running capture; ImageListener skips frames until onPause resumes it.
     */
    override fun onStart() {
        // only a running capture can be paused
        if (state != CaptureState.STARTED)
            return

        // pause ability to receive images from VirtualDisplay
        state = CaptureState.PAUSED
    }

    override fun onStop() {
        // stop the projection on its own thread
        projectionHandler.post {
            // Stopping triggers ProjectionCallback.onStop on this same thread, which does the
            // teardown.
            projection?.stop()
        }
    }

    override fun onPause() {
        // only a paused capture can be resumed
        if (state != CaptureState.PAUSED)
            return

        // re-enable receiving images
        state = CaptureState.STARTED

        // Frames left queued while paused are discarded; acquireLatestImage releases older ones
        // and only the latest is closed here.
        val image = try {
            // drop the latest image queued while paused
            imageReader?.acquireLatestImage() ?: return
        } catch (e: IllegalStateException) {
            Timber.e(e)
            return
        }

        image.close()
    }

    override fun onNewIntent(intent: Intent) {
        // save the intent in order to be ready to provide it any time
        consentIntent = intent
    }

    override fun onResume() {
        // if projection was started before
        if (state != CaptureState.IDLE)
            // Starts only from IDLE, so once STOPPED this instance never captures again.
            return

        // Requires onNewIntent to have delivered the consent result first.
        val intent = consentIntent
            ?: throw IllegalArgumentException("Failed to call [provideConsent]")

        // lazily initiate entire capture components as soon, as we got consent
        val manager =
            context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager

        // update the [projection] field
        projection = manager.getMediaProjection(Activity.RESULT_OK, intent)

        val density = context.resources.displayMetrics.densityDpi

        val point = Point()

        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        windowManager.defaultDisplay.getRealSize(point)

        // Rotation at start; OrientationListener stops capture once the display rotation differs,
        // since width and height below stay fixed.
        rotation = windowManager.defaultDisplay.rotation

        width = point.x
        height = point.y

        // create a new ImageReader
        imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 5)

        // create a new capture display
        virtualDisplay = projection?.createVirtualDisplay(
            "Stitch & Share",
            width,
            height,
            density,
            DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY
                or DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC,
            imageReader?.surface,
            null,
            projectionHandler
        )

        // change the state in order to be able to take screenshots
        state = CaptureState.STARTED

        // if rotation detection is supported by current device
        if (orientationLazy.canDetectOrientation()) {
            // activate orientation listening
            orientationLazy.enable()
        }

        // receive every new frame on the reader thread
        imageReader?.setOnImageAvailableListener(imageListener, readerHandler)

        // bind callback to executed at the End Of the Projection Life
        projection?.registerCallback(projectionCallback, projectionHandler)
    }

    override fun onStateChanged(listener: ScreenshotListener) {
        frameListener = listener
    }

    private inner class ImageListener : ImageReader.OnImageAvailableListener {

        override fun onImageAvailable(reader: ImageReader) {
            // Frames arriving while not STARTED stay queued in the reader; resuming from PAUSED
            // drops them.
            if (state != CaptureState.STARTED)
                return

            // the acquired frame, closed in any case
            var image: Image? = null

            try {
                image = reader.acquireNextImage()

                if (image != null) {
                    // the frame pixels are stored in the first plane
                    val planes = image.planes

                    val buffer = planes[0].buffer

                    val pixelStride = planes[0].pixelStride

                    val rowStride = planes[0].rowStride

                    // Bytes each row carries beyond the visible pixels; e.g. width 1080,
                    // pixelStride 4, rowStride 4352 gives 32 bytes, i.e. 8 extra pixels per row.
                    val rowPadding = rowStride - pixelStride * width

                    // target image bitmap
                    val bitmap =
                        bitmapPool.obtain(height, width + rowPadding / pixelStride).also {
                            // The bitmap is widened by the padding pixels so the whole buffer,
                            // padding included, is copied in one call; obtain receives height
                            // first.
                            it.copyPixelsFromBuffer(buffer)
                        }

                    // pass the frame and its row padding to the listener
                    frameListener?.onScreenshotCaptured(bitmap, rowPadding / pixelStride)
                }
            } catch (e: IllegalStateException) {
                Timber.e(e)
            } finally {
                // Closed in every case: the reader holds at most 5 images, and once all are
                // acquired further acquire calls throw IllegalStateException.
                image?.close()
            }
        }
    }

    private inner class ProjectionCallback : MediaProjection.Callback() {

        override fun onStop() {
            // skip duplicated calls
            if (state == CaptureState.STOPPED)
                // Both the projection and repeated rotation events can reach this more than once;
                // only the first call tears down.
                return

            // change the state
            state = CaptureState.STOPPED

            // notify the owner
            frameListener?.onScreenshotFailed()

            // disable [OrientationListener]
            orientationLazy.disable()

            // Teardown runs on projectionHandler, the thread this callback was registered with.
            virtualDisplay?.release()
            projection?.unregisterCallback(this)
            imageReader?.setOnImageAvailableListener(null, null)
            imageReader?.close()
            // Once stopped this instance never captures again, so its looper threads end here.
            readerHandler.looper.quitSafely()
            projectionHandler.looper.quitSafely()
        }
    }

    private inner class OrientationListener(context: Context) : OrientationEventListener(context) {

        private val display: Display = (context.getSystemService(Context.WINDOW_SERVICE)
                as WindowManager).defaultDisplay

        override fun onOrientationChanged(orientation: Int) {
            val givenRotation = rotation

            val actualRotation = display.rotation

            if (givenRotation != actualRotation) {
                // This is the outer onStop, which posts projection.stop; repeated events are
                // absorbed by the STOPPED check.
                onStop()
            }
        }
    }
}

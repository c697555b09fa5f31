/*
 * Estimates how far the content moved between two screenshots, horizontally or vertically, using
 * RenderScript kernels. setFirstFrame sizes every allocation to the bitmap, binds them to the
 * scroll script, and reapplies the stored mode, which sets the thresholds and shift windows that
 * configureScripts pushes into the kernels. addFrame feeds early frames to color counting.
 * detectScroll copies a frame pair in, selects the pixels to compare, runs the shift-matching
 * kernels for the requested planes, and then chooses between "no movement", the best horizontal
 * shift and the best vertical shift. reset destroys the allocations, the scripts and the context.
 */
package app.di.engine

import android.content.Context
import android.graphics.Bitmap
import androidx.renderscript.Allocation
import androidx.renderscript.Element
import androidx.renderscript.RenderScript
import androidx.renderscript.Script
import androidx.renderscript.Type
import app.glide.ColorCountScript
import app.glide.ColumnMatchScript
import app.glide.PrefixSumScript
import app.glide.ScrollScript
import app.stitch.StitchEngine
import app.stitch.StitchMode
import com.seldazo.stitchandshare.domain.entity.Plane
import com.seldazo.stitchandshare.domain.entity.Scroll
import com.google.firebase.perf.FirebasePerformance
import shared.util.ext.floatAt
import shared.util.ext.intAt
import timber.log.Timber
import kotlin.math.max
import kotlin.math.min

/**
 * The lateinit allocations exist only after setFirstFrame has run, either directly or through
 * addFrame or detectScroll. Until then, any method that reads them throws.
 */
open class RenderScriptScrollDetector(context: Context) : StitchEngine {
    /**
     * This context owns every allocation and script below. reset destroys it.
     */
    private val renderScript = RenderScript.create(context)
    protected val scrollScript = ScrollScript(renderScript)
    private val shiftScript = ColumnMatchScript(renderScript)
    private val prefixSumScript = PrefixSumScript(renderScript)

    /**
     * This is recreated on each resize and destroyed together with the allocations.
     */
    private var colorCounter: ColorCountScript? = null
    private var lastBitmap: Bitmap? = null
    /**
     * Counts the frames sent through countColors since the last resize or start() call.
     */
    protected var countedFrames: Int = 0

    /**
     * Both sizes stay -1 until the first bitmap arrives.
     */
    protected var imageHeight: Int = -1
    protected var imageWidth: Int = -1

    protected var ready: Boolean = false
    /**
     * When true, no allocations are live, so the destroy calls are skipped. This prevents
     * destroying the same allocations twice.
     */
    private var allocationsReleased: Boolean = true
    protected var scrollMode: StitchMode = StitchMode.Automatic

    /**
     * Also serves as the input buffer for countColors in addFrame. detectScroll overwrites it with
     * each new frame.
     */
    lateinit var nextScreenshotAlloc: Allocation
        private set
    private lateinit var previousScreenshotAlloc: Allocation
    private lateinit var countedColorsAlloc: Allocation
    private lateinit var shouldCheckPixelLookup: Allocation
    private lateinit var shouldCheckPixelSum: Allocation
    /**
     * Each shift allocation has 2*dimension+1 entries, and index i stands for a shift of i -
     * dimension. For a width of 1080 there are 2161 entries: index 1080 is zero shift and index
     * 1090 is +10.
     */
    private lateinit var normalizedHorizontalShiftAlloc: Allocation
    private lateinit var absoluteHorizontalShiftAlloc: Allocation
    protected lateinit var normalizedVerticalShiftAlloc: Allocation
    protected lateinit var absoluteVerticalShiftAlloc: Allocation
    private lateinit var derivedHorizontalShiftAlloc: Allocation
    protected lateinit var derivedVerticalShiftAlloc: Allocation

    /**
     * These restrict the normalize and derive kernels to the current shift window, expressed in
     * index space.
     */
    private lateinit var vOptions1: Script.LaunchOptions
    private lateinit var vOptions2: Script.LaunchOptions
    private lateinit var hOptions1: Script.LaunchOptions
    private lateinit var hOptions2: Script.LaunchOptions

    /**
     * matchMinDelta is tested against the derived value at zero shift. matchMinScore is tested
     * against the derived value at the best shift. shiftCutoff is tested against the normalized
     * value at zero shift.
     */
    private var matchMinDelta = 0f
    private var matchMinScore = 0f
    private var shiftCutoff = .95f

    /**
     * Window bounds are in pixels of shift, not indices. setMode sets them.
     */
    private var horizontalShiftStart: Int = -1
    private var horizontalShiftEnd: Int = -1

    private var verticalShiftStart: Int = -1
    private var verticalShiftEnd: Int = -1

    /**
     * Clamped to between MIN_SAMPLES and imageWidth in setTargetCount.
     */
    private var sampleCount: Int = -1

    //#region Overrides of StitchEngine

    override val isStitching: Boolean
        get() = countedFrames >= IMAGES_TO_COUNT_COLORS_AT
    /**
     * Becomes true once setFirstFrame has built the allocations.
     */
    override val isFinished: Boolean
        get() = ready
    override val progress: Int
        get() = imageWidth

    /**
     * Allocations are destroyed only while live. The scripts and the RenderScript context are
     * destroyed on every call.
     */
    override fun reset() {
        if (!allocationsReleased) {
            shouldCheckPixelLookup.destroy()
            shouldCheckPixelSum.destroy()

            previousScreenshotAlloc.destroy()
            nextScreenshotAlloc.destroy()
            countedColorsAlloc.destroy()

            absoluteHorizontalShiftAlloc.destroy()
            absoluteVerticalShiftAlloc.destroy()

            normalizedHorizontalShiftAlloc.destroy()
            normalizedVerticalShiftAlloc.destroy()

            derivedHorizontalShiftAlloc.destroy()
            derivedVerticalShiftAlloc.destroy()

            // Marking them released lets setFirstFrame or a second reset skip destroying them
            // again.
            allocationsReleased = true
        }
        renderScript.destroy()
        scrollScript.destroy()

        shiftScript.destroy()
        prefixSumScript.destroy()

        colorCounter?.destroy()
    }

    /**
     * Restarts color counting. Before the first frame nothing is cleared, because
     * countedColorsAlloc does not yet exist.
     */
    override fun start() {
        if (ready) {
            countedFrames = 0
            prefixSumScript.clearColors(countedColorsAlloc)
        }
    }

    /**
     * setFirstFrame first reallocates if the size changed, which also zeroes countedFrames.
     * Counting stops after 30 frames, while isStitching already turns true at 15.
     */
    override fun addFrame(bitmap: Bitmap) {
        val countColorsTrace = FirebasePerformance.startTrace("countColors")
        setFirstFrame(bitmap)
        if (countedFrames >= 30) {
            countColorsTrace.stop()
            return
        }
        // The bitmap must have the same size as the allocation. The setFirstFrame call above
        // guarantees this.
        nextScreenshotAlloc.copyFrom(bitmap)

        scrollScript.countColors(nextScreenshotAlloc)
        countedFrames++
        countColorsTrace.stop()
    }

    override fun detectScroll(
        previousScreenshot: Bitmap,
        nextScreenshot: Bitmap,
        detectionDirection: Plane?
    ): Scroll {

        val calculateScrollTrace = FirebasePerformance.startTrace("calculateScroll")
        // The allocations are sized from the previous frame. The next frame is assumed to match
        // that size.
        setFirstFrame(previousScreenshot)


        val calcScrollMeasureTime = System.currentTimeMillis()

        previousScreenshotAlloc.copyFrom(previousScreenshot)
        nextScreenshotAlloc.copyFrom(nextScreenshot)

        // Each finish() waits for queued work. Every stage reads what the previous stage wrote, so
        // skipping a wait could let a kernel read stale data.
        renderScript.finish()

        // Picks the pixels of the previous frame to compare. processPixelsToCheck then works on
        // the lookup and sum allocations bound in setFirstFrame.
        scrollScript.findPixelsToCheck(previousScreenshotAlloc, shouldCheckPixelLookup)
        renderScript.finish()

        scrollScript.processPixelsToCheck()
        renderScript.finish()

        // run horizontal detection
        val hResult: Hit = (if (detectionDirection == null || detectionDirection == Plane.HORIZONTAL) {
            // Clears the absolute scores so values from the previous frame pair do not carry into
            // this one.
            prefixSumScript.clearShifts(absoluteHorizontalShiftAlloc)
            scrollScript.matchHorizontalShifts(nextScreenshotAlloc)
            // Normalize runs over hOptions1. Derive runs over hOptions2, which leaves out the
            // first and last index of that window.
            scrollScript.normalizeHorizontalShifts(absoluteHorizontalShiftAlloc, normalizedHorizontalShiftAlloc, hOptions1)
            scrollScript.deriveHorizontalShifts(normalizedHorizontalShiftAlloc, derivedHorizontalShiftAlloc, hOptions2)

            synchronized(shiftScript) {
                // Passes the zero-shift center index to the max search. The lock keeps the setter
                // from overlapping other holders of shiftScript.
                shiftScript.setShiftIndex(imageWidth)
            }
            // get() blocks until the search finishes. A result of -1 means nothing was found,
            // which the elvis operator turns into Hit.EMPTY.
            val matchIndex = shiftScript.findMaxIndex(derivedHorizontalShiftAlloc).get()
            if (matchIndex == -1) {
                null
            } else {
                // Converts the index back to a shift. With a width of 1080, index 1070 gives a
                // shift of -10.
                val shift = matchIndex - imageWidth
                val value = absoluteHorizontalShiftAlloc.intAt(matchIndex)
                val derivative = normalizedHorizontalShiftAlloc.floatAt(matchIndex)
                val normalizedValue = derivedHorizontalShiftAlloc.floatAt(matchIndex)
                Hit(shift, value, derivative, normalizedValue)
            }
        } else {
            // horizontal detection skipped
            null
        }) ?: Hit.EMPTY

        // run vertical detection
        val vShiftResult: Hit = (if (detectionDirection == null || detectionDirection == Plane.VERTICAL) {
            // The same steps as the horizontal pass, run on the height-sized allocations.
            prefixSumScript.clearShifts(absoluteVerticalShiftAlloc)
            scrollScript.matchVerticalShifts(nextScreenshotAlloc)
            scrollScript.normalizeVerticalShifts(absoluteVerticalShiftAlloc, normalizedVerticalShiftAlloc, vOptions1)
            scrollScript.deriveVerticalShifts(normalizedVerticalShiftAlloc, derivedVerticalShiftAlloc, vOptions2)

            synchronized(shiftScript) {
                shiftScript.setShiftIndex(imageHeight)
            }
            val matchIndex = shiftScript.findMaxIndex(derivedVerticalShiftAlloc).get()
            if (matchIndex != -1) {
                // With a height of 2400, index 2450 gives a shift of +50.
                val shift = matchIndex - imageHeight
                val value = absoluteVerticalShiftAlloc.intAt(matchIndex)
                val derivative = normalizedVerticalShiftAlloc.floatAt(matchIndex)
                val normalizedValue = derivedVerticalShiftAlloc.floatAt(matchIndex)
                Hit(shift, value, derivative, normalizedValue)
            } else {
                null
            }
        } else {
            // vertical detection skipped
            null
        }) ?: Hit.EMPTY

        // values at zero shift, which sits at the center index of the shift allocations; read
        // after the detections above, which fill them for this pair of frames
        val vResult: Hit = if (detectionDirection == null || detectionDirection == Plane.VERTICAL) {
            // These are the scores at zero shift, read from the center index. When only horizontal
            // detection ran, the else branch reads the horizontal allocations instead.
            val shift = absoluteVerticalShiftAlloc.intAt(imageHeight)
            val derivative = normalizedVerticalShiftAlloc.floatAt(imageHeight)
            val value = derivedVerticalShiftAlloc.floatAt(imageHeight)

            Hit(0, shift, derivative, value)
        } else {
            val shift = absoluteHorizontalShiftAlloc.intAt(imageWidth)
            val derivative = normalizedHorizontalShiftAlloc.floatAt(imageWidth)
            val value = derivedHorizontalShiftAlloc.floatAt(imageWidth)

            Hit(0, shift, derivative, value)
        }

        // Zero shift wins first. In Automatic mode (delta 0.4), a zero-shift derived value of 0.5
        // yields Match(0, 0) even when another shift scores higher. A plane wins only if it beats
        // matchMinScore and strictly beats the other plane, so equal scores give NoMatch.
        val result: Scroll = if (vResult.normalizedValue > matchMinDelta || vResult.derivative >= shiftCutoff) {
            Scroll.Match(0, 0)
        } else if (hResult.normalizedValue > matchMinScore && hResult.normalizedValue > vShiftResult.normalizedValue) {
            Scroll.Match(hResult.shift, 0)
        } else if (vShiftResult.normalizedValue > matchMinScore && vShiftResult.normalizedValue > hResult.normalizedValue) {
            Scroll.Match(0, vShiftResult.shift)
        } else {
            Scroll.NoMatch
        }

        // Debug logs plus the elapsed time of the whole detection.
        Timber.d("Calculated scroll: $result")
        Timber.d("Calculated scroll time: ${System.currentTimeMillis() - calcScrollMeasureTime}")
        Timber.d("Calculated scroll - abs: $vShiftResult")
        calculateScrollTrace.stop()
        return result
    }

    /**
     * Note: the mode is only applied once ready == true, otherwise it is just stored
     */
    override fun setMode(scrollMode: StitchMode) {
        // The mode is stored before the ready check, so the setMode call at the end of
        // setFirstFrame can apply it later.
        this.scrollMode = scrollMode
        if (!ready) {
            return
        }
        when (scrollMode) {
            // Learning: with a width of 1080 and a height of 2400, the horizontal window is
            // -2..918 and the vertical window is 2..2040.
            StitchMode.Learning -> {
                matchMinDelta = 0.7f
                matchMinScore = .005f

                horizontalShiftStart = -2
                horizontalShiftEnd = imageWidth * 17 / 20

                verticalShiftStart = 2
                verticalShiftEnd = imageHeight * 17 / 20
            }
            // Automatic: integer math gives (-1080)*3/4 = -810, so the horizontal window is
            // -810..810.
            StitchMode.Automatic -> {
                matchMinDelta = 0.4f
                matchMinScore = .025f

                horizontalShiftStart = (-imageWidth) * 3 / 4
                horizontalShiftEnd = imageWidth * 3 / 4

                verticalShiftStart = (-imageHeight) * 3 / 4
                verticalShiftEnd = imageHeight * 3 / 4
            }
            // Manual: a near-fixed horizontal window of ±2 and the full ±height vertically.
            StitchMode.Manual -> {
                matchMinDelta = 0.4f
                matchMinScore = .025f

                horizontalShiftStart = -2
                horizontalShiftEnd = 2

                verticalShiftStart = -imageHeight
                verticalShiftEnd = imageHeight
            }
        }

        // a quarter of the smaller image side
        val safeSampleCount = Math.min(imageHeight, imageWidth) / 4

        synchronized(scrollScript) {
            scrollScript.setSkipPixels(safeSampleCount)
        }

        // This must follow the when block, because configureScripts reads the shift bounds it just
        // set.
        configureScripts()
    }

    override fun setTargetCount(count: Int) {
        // With a width of 1080 and a count of 20, skip = 1080/21 = 51. A count of 1 is raised to
        // 3, giving a skip of 270.
        sampleCount = min(max(MIN_SAMPLES, count), imageWidth)

        val skip = max(1, imageWidth / (sampleCount + 1))

        synchronized(scrollScript) {
            scrollScript.setPixelSkipEveryNth(skip)
        }

        synchronized(scrollScript) {
            scrollScript.setCheckPixelWidth(1)
        }
    }

    /**
     * Same size and already ready means nothing to rebuild. Otherwise the old allocations and the
     * color counter are destroyed and everything is rebuilt at the new size.
     */
    override fun setFirstFrame(bitmap: Bitmap) {
        if (ready && bitmap.height == imageHeight && bitmap.width == imageWidth) {
            return
        }

        if (!allocationsReleased) {
            listOf(shouldCheckPixelLookup, shouldCheckPixelSum, previousScreenshotAlloc, nextScreenshotAlloc,
                    countedColorsAlloc, absoluteHorizontalShiftAlloc, absoluteVerticalShiftAlloc,
                    normalizedHorizontalShiftAlloc, normalizedVerticalShiftAlloc,
                    derivedHorizontalShiftAlloc, derivedVerticalShiftAlloc).forEach { it.destroy() }
            colorCounter?.destroy()
        }

        imageHeight = bitmap.height
        imageWidth = bitmap.width

        // Each screenshot allocation is created from its own immutable copy of the bitmap.
        previousScreenshotAlloc = Allocation.createFromBitmap(renderScript, bitmap.copy(bitmap.config!!, false), Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT or Allocation.USAGE_GRAPHICS_TEXTURE)
        nextScreenshotAlloc = Allocation.createFromBitmap(renderScript, bitmap.copy(bitmap.config!!, false), Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT or Allocation.USAGE_GRAPHICS_TEXTURE)

        // Eight RGBA layers per pixel for the color counts.
        val colorCountType = Type.Builder(renderScript, Element.RGBA_8888(renderScript))
                .setX(imageWidth)
                .setY(imageHeight)
                .setZ(8)
                .create()
        countedColorsAlloc = Allocation.createTyped(renderScript, colorCountType, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)

        val lookupType = Type.Builder(renderScript, Element.U32(renderScript))
                .setX(imageWidth)
                .setY(imageHeight)
                .create()
        // The sum uses the lookup's shape: one U32 per pixel.
        val summedPixelsType = lookupType
        shouldCheckPixelLookup = Allocation.createTyped(renderScript, lookupType, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)
        shouldCheckPixelSum = Allocation.createTyped(renderScript, summedPixelsType, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)

        // Sized 2*width+1 so that shifts from -width to +width each have a slot.
        absoluteHorizontalShiftAlloc = Allocation.createSized(renderScript, Element.I32(renderScript), imageWidth * 2 + 1)
        normalizedHorizontalShiftAlloc = Allocation.createSized(renderScript, Element.F32(renderScript), imageWidth * 2 + 1)
        derivedHorizontalShiftAlloc = Allocation.createSized(renderScript, Element.F32(renderScript), imageWidth * 2 + 1)

        absoluteVerticalShiftAlloc = Allocation.createSized(renderScript, Element.I32(renderScript), imageHeight * 2 + 1)
        normalizedVerticalShiftAlloc = Allocation.createSized(renderScript, Element.F32(renderScript), imageHeight * 2 + 1)
        derivedVerticalShiftAlloc = Allocation.createSized(renderScript, Element.F32(renderScript), imageHeight * 2 + 1)

        // Binds the fresh allocations to the scroll script. This must happen before any kernel
        // runs at the new size.
        synchronized(scrollScript) {
            scrollScript.setAgeAllocation(previousScreenshotAlloc)
        }
        synchronized(scrollScript) {
            scrollScript.setCountedColors(countedColorsAlloc)
        }
        synchronized(scrollScript) {
            scrollScript.setShouldCheckPixelLookupAllocation(shouldCheckPixelLookup)
        }
        synchronized(scrollScript) {
            scrollScript.setShouldCheckPixelSumAllocation(shouldCheckPixelSum)
        }

        scrollScript.setAbsoluteHorizontalShiftAllocation(absoluteHorizontalShiftAlloc)
        scrollScript.setNormalizedHorizontalShiftAllocation(normalizedHorizontalShiftAlloc)
        scrollScript.setDerivedHorizontalShiftAllocation(derivedHorizontalShiftAlloc)

        scrollScript.setAbsoluteVerticalShiftAllocation(absoluteVerticalShiftAlloc)
        scrollScript.setNormalizedVerticalShiftAllocation(normalizedVerticalShiftAlloc)
        scrollScript.setDerivedVerticalShiftAllocation(derivedVerticalShiftAlloc)

        // ready is set before setMode, so the stored mode is applied with the new dimensions.
        this.initColorCounter(bitmap = bitmap)
        this.countedFrames = 0
        this.ready = true
        this.allocationsReleased = false

        setMode(scrollMode)
    }

    //#endregion

    //#region Private Methods

    private fun initColorCounter(bitmap: Bitmap) {
        // The counter is bound to the same countedColorsAlloc that start() clears.
        colorCounter = ColorCountScript(renderScript)
        colorCounter!!.setColorCount(countedColorsAlloc)

        lastBitmap = Bitmap.createBitmap(bitmap)
    }

    /**
     * Pushes the image size, the minimum pixel count and the shift window into the scroll script.
     * setMode calls it after each change of window.
     */
    private fun configureScripts() {
        synchronized(scrollScript) {
            scrollScript.setWidth(imageWidth)
        }
        synchronized(scrollScript) {
            scrollScript.setHeight(imageHeight)
        }
        synchronized(scrollScript) {
            scrollScript.setMinPixelsToCheck(8)
        }

        synchronized(scrollScript) {
            scrollScript.setMinShift(horizontalShiftStart)
        }
        scrollScript.setMaxShift(horizontalShiftEnd)
        scrollScript.setMinVerticalShift(verticalShiftStart)
        scrollScript.setMaxVerticalShift(verticalShiftEnd)

        // RenderScript's setX takes an inclusive start and an exclusive end. In Automatic mode
        // with a width of 1080, hOptions1 covers indices 270..1889.
        hOptions1 = Script.LaunchOptions().setX(horizontalShiftStart + imageWidth, horizontalShiftEnd + imageWidth)
        hOptions2 = Script.LaunchOptions().setX(horizontalShiftStart + imageWidth + 1, horizontalShiftEnd + imageWidth - 1)

        // The vertical windows each end one index earlier than their horizontal counterparts. With
        // a height of 2400 in Automatic mode, vOptions1 is setX(600, 4199).
        vOptions1 = Script.LaunchOptions().setX(verticalShiftStart + imageHeight, verticalShiftEnd + imageHeight - 1)
        vOptions2 = Script.LaunchOptions().setX(verticalShiftStart + imageHeight + 1, verticalShiftEnd + imageHeight - 2)

    }
    //#endregion

    companion object {
        /**
         * MIN_SAMPLES is the lower bound for sampleCount. IMAGES_TO_COUNT_COLORS_AT is the
         * countedFrames value at which isStitching becomes true.
         */
        private const val MIN_SAMPLES = 3
        private const val IMAGES_TO_COUNT_COLORS_AT = 15
    }
}

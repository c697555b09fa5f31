/*
 * Decides whether a bitmap nearly duplicates the previous one seen under the same instance key,
 * using a RenderScript similarity kernel. Each key owns two Allocations that are overwritten in
 * turn, so together they hold that key's two most recent bitmaps. The first bitmap for a key only
 * fills them and is reported as not a duplicate. Before each comparison the script's width,
 * height, threshold and current pointer are reset. Its kernels then fill sixteen counters, which
 * are tallied against the threshold, and every call is timed with a Firebase Performance trace.
 */
package com.seldazo.stitchandshare.data.implementation

import android.content.Context
import android.graphics.Bitmap
import android.util.SparseArray
import android.util.SparseBooleanArray
import androidx.renderscript.Allocation
import androidx.renderscript.Element
import androidx.renderscript.RenderScript
import app.glide.ScriptC_similarity
import app.stitch.BitmapMatcher
import com.google.firebase.perf.FirebasePerformance

class RenderScriptBitmapMatcher(context: Context) : BitmapMatcher {
    private val renderScript = RenderScript.create(context)
    /**
     * Set after the first setup and never cleared; a new key still triggers setup through the map
     * check.
     */
    private var initialized = false

    private val similarityScript: ScriptC_similarity = ScriptC_similarity(renderScript)
    private var height = -1
    private var width = -1
    private var threshold = -1

    /** [Allocation]s per bitmap instance, then we flip-flop between the first and second one as we get next bitmaps */
    private val primaryAllocations = SparseArray<Allocation>()
    private val secondaryAllocations = SparseArray<Allocation>()
    /**
     * True means the next bitmap goes into the primary Allocation, false means the secondary one.
     */
    private var flipStates = SparseBooleanArray()
    /**
     * True until a key's first bitmap is stored, which marks that bitmap as having nothing to
     * compare against.
     */
    private var pendingFlags = SparseBooleanArray()

    private lateinit var differentPixelsCountAlloc: Allocation

    override fun isDuplicate(bitmap: Bitmap, instanceKey: Int): Boolean {
        val trace = FirebasePerformance.startTrace("isScreenshotSimilarToPrevious")
        val similar = run {

            // Runs on the first call overall or for a new key; both Allocations start as copies of
            // this bitmap, and config!! throws if the bitmap has no config.
            if (!initialized || primaryAllocations.get(instanceKey) == null) {
                height = bitmap.height
                width = bitmap.width

                primaryAllocations.put(
                        instanceKey,
                        Allocation.createFromBitmap(
                                renderScript,
                                bitmap.copy(bitmap.config!!, false),
                                Allocation.MipmapControl.MIPMAP_NONE,
                                Allocation.USAGE_GRAPHICS_TEXTURE or Allocation.USAGE_SCRIPT
                        )
                )

                secondaryAllocations.put(
                        instanceKey,
                        Allocation.createFromBitmap(
                                renderScript,
                                bitmap.copy(bitmap.config!!, false),
                                Allocation.MipmapControl.MIPMAP_NONE,
                                Allocation.USAGE_GRAPHICS_TEXTURE or Allocation.USAGE_SCRIPT
                        )
                )

                flipStates.put(instanceKey, true)
                pendingFlags.put(instanceKey, true)

                synchronized(similarityScript) {
                    similarityScript._width = width
                }
                synchronized(similarityScript) {
                    similarityScript._height = height
                }

                // Sixteen 32-bit counters bound to the script's f below, recreated and rebound for
                // every new key.
                differentPixelsCountAlloc = Allocation.createSized(
                        renderScript,
                        Element.U32(renderScript),
                        4 * 4
                )

                /* the missing pixels threshold = 0.005% of the number of pixels in bitmap */
                threshold = (height * 0.00005f * width).toInt()
                synchronized(similarityScript) {
                    similarityScript._threshold = threshold
                }

                similarityScript.bind_f(differentPixelsCountAlloc)

                initialized = true
            }

            val currentFlipState = flipStates.get(instanceKey)
            val skipBitmap = pendingFlags.get(instanceKey)

            val current = primaryAllocations.get(instanceKey)
            val previous = secondaryAllocations.get(instanceKey)

            height = bitmap.height
            width = bitmap.width
            // Recomputed from this bitmap's size: 1080 by 1920 is 2,073,600 pixels, times 0.00005
            // gives 103.68, truncated to 103.
            threshold = (height * 0.00005f * width).toInt()
            // The script always receives primary as current, while the kernel below iterates over
            // secondary as the other image.
            synchronized(similarityScript) {
                similarityScript._width = width
                similarityScript._height = height
                similarityScript._threshold = threshold
                similarityScript._current = current
            }

            // Overwrites whichever slot holds the older bitmap, then flips so the next bitmap
            // lands in the other slot.
            val rsAlloc = if (currentFlipState) current else previous
            rsAlloc.copyFrom(bitmap)
            flipStates.put(instanceKey, !currentFlipState)

            // A key's first bitmap has nothing earlier to compare with, so it is only stored and
            // reported as not a duplicate.
            if (skipBitmap) {
                pendingFlags.put(instanceKey, false)
                return@run false
            }

            // Runs count_pixel over the counter Allocation, then improvePrecision over the
            // secondary bitmap; the kernels decide what lands in the counters.
            similarityScript.forEach_count_pixel(differentPixelsCountAlloc, null)
            similarityScript.forEach_improvePrecision(previous, null)

            val differentPixelCountsPerCore = IntArray(4 * 4)
            // Copies the sixteen counters back into host memory.
            differentPixelsCountAlloc.copyTo(differentPixelCountsPerCore)

            // Counts the counters at or above the threshold: with a threshold of 103, values 103
            // and 104 count and 102 does not.
            val coresWithHighDifferentCount = differentPixelCountsPerCore.fold(0) { acc, cur -> if (cur >= threshold) acc + 1 else acc }
            // Seven high counters out of sixteen still give true, while eight or more give false.
            return@run coresWithHighDifferentCount < (4 * 4) / 2 /* similar unless at least half of the counters see a high difference */
        }
        trace.stop()
        return similar
    }
}

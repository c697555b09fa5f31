package app.glide

import androidx.renderscript.Allocation
import androidx.renderscript.RenderScript
import androidx.renderscript.Script
import kotlin.math.max
import kotlin.math.min

/**
 * The scroll kernels, computed on the CPU. A shift s means that the row (or column) y of the
 * previous frame shows up at y - s in the next one; shift allocations hold index s + size.
 *
 * The check pixels are the pixels of the previous frame that carry information: on a sampled
 * column, unlike a pixel above or to the left that is not static, and not static themselves (one
 * colour over the counted frames). A shift's score is the share of check pixels in the overlap that
 * match exactly, with their neighbours above and to the left: a check pixel matches only where its
 * edge shows up.
 */
class ScrollScript(rs: RenderScript) : Script(rs) {
    private var skipPixels = 0
    private var pixelSkipEveryNth = 1
    private var checkPixelWidth = 1
    private var minPixelsToCheck = 0
    private var width = 0
    private var height = 0
    private var minShift = 0
    private var maxShift = 0
    private var minVerticalShift = 0
    private var maxVerticalShift = 0
    private lateinit var age: Allocation
    private lateinit var countedColors: Allocation
    private lateinit var lookup: Allocation
    private lateinit var sum: Allocation
    private lateinit var absoluteHorizontal: Allocation
    private lateinit var normalizedHorizontal: Allocation
    private lateinit var derivedHorizontal: Allocation
    private lateinit var absoluteVertical: Allocation
    private lateinit var normalizedVertical: Allocation
    private lateinit var derivedVertical: Allocation

    /** At most this many check pixels per column, spread evenly. */
    fun setSkipPixels(v: Int) { skipPixels = v }
    fun setPixelSkipEveryNth(v: Int) { pixelSkipEveryNth = v }
    fun setCheckPixelWidth(v: Int) { checkPixelWidth = v }
    fun setMinPixelsToCheck(v: Int) { minPixelsToCheck = v }
    fun setWidth(v: Int) { width = v }
    fun setHeight(v: Int) { height = v }
    fun setMinShift(v: Int) { minShift = v }
    fun setMaxShift(v: Int) { maxShift = v }
    fun setMinVerticalShift(v: Int) { minVerticalShift = v }
    fun setMaxVerticalShift(v: Int) { maxVerticalShift = v }
    /** The previous frame, which the check pixels are taken from. */
    fun setAgeAllocation(a: Allocation) { age = a }
    fun setCountedColors(a: Allocation) { countedColors = a }
    fun setShouldCheckPixelLookupAllocation(a: Allocation) { lookup = a }
    fun setShouldCheckPixelSumAllocation(a: Allocation) { sum = a }
    fun setAbsoluteHorizontalShiftAllocation(a: Allocation) { absoluteHorizontal = a }
    fun setNormalizedHorizontalShiftAllocation(a: Allocation) { normalizedHorizontal = a }
    fun setDerivedHorizontalShiftAllocation(a: Allocation) { derivedHorizontal = a }
    fun setAbsoluteVerticalShiftAllocation(a: Allocation) { absoluteVertical = a }
    fun setNormalizedVerticalShiftAllocation(a: Allocation) { normalizedVertical = a }
    fun setDerivedVerticalShiftAllocation(a: Allocation) { derivedVertical = a }

    /** Records the colours seen per pixel: layers 0..6 hold distinct colours, layer 7 the frame count. */
    fun countColors(frame: Allocation) {
        val pixels = frame.ints()
        val colors = countedColors.byteBuffer.asIntBuffer()
        val layer = pixels.size
        for (i in pixels.indices) {
            val c = pixels[i]
            for (z in 0 until COLOR_LAYERS) {
                val stored = colors[z * layer + i]
                if (stored == c) break
                if (stored == 0) { colors.put(z * layer + i, c); break }
            }
            colors.put(COLOR_LAYERS * layer + i, colors[COLOR_LAYERS * layer + i] + 1)
        }
    }

    private fun isStatic(colors: java.nio.IntBuffer, layer: Int, i: Int) =
        colors[COLOR_LAYERS * layer + i] >= 2 && colors[i] != 0 && colors[layer + i] == 0

    /** Marks the check pixels of [frame] with 1 in [out]. */
    fun findPixelsToCheck(frame: Allocation, out: Allocation) {
        val w = frame.type.x
        val px = frame.ints()
        val colors = countedColors.byteBuffer.asIntBuffer()
        val marks = out.byteBuffer.asIntBuffer()
        val nth = max(1, pixelSkipEveryNth)
        val band = max(1, checkPixelWidth)
        for (i in px.indices) {
            val x = i % w
            val edge = (i >= w && px[i] != px[i - w] && !isStatic(colors, px.size, i - w)) ||
                (x > 0 && px[i] != px[i - 1] && !isStatic(colors, px.size, i - 1))
            marks.put(i, if (x % nth < band && edge && !isStatic(colors, px.size, i)) 1 else 0)
        }
    }

    /** Thins each column to [skipPixels] check pixels and writes the running sums down each column. */
    fun processPixelsToCheck() {
        val w = lookup.type.x
        val h = lookup.type.y
        val marks = lookup.byteBuffer.asIntBuffer()
        val sums = sum.byteBuffer.asIntBuffer()
        var total = 0
        for (x in 0 until w) {
            var count = 0
            for (y in 0 until h) count += marks[y * w + x]
            var n = 0
            var running = 0
            for (y in 0 until h) {
                val i = y * w + x
                if (marks[i] == 1) {
                    if (skipPixels > 0 && count > skipPixels && (n * skipPixels) % count >= skipPixels) marks.put(i, 0) else running++
                    n++
                }
                sums.put(i, running)
            }
            total += running
        }
        if (total < minPixelsToCheck) {
            for (i in 0 until w * h) { marks.put(i, 0); sums.put(i, 0) }
        }
    }

    private fun checkPixels(): IntArray {
        val marks = lookup.ints()
        return marks.indices.filter { marks[it] == 1 }.toIntArray()
    }

    /** Counts, per vertical shift, the check pixels that [next] shows unchanged at y - shift. */
    fun matchVerticalShifts(next: Allocation) {
        val w = width
        val h = height
        val prev = age.ints()
        val nxt = next.ints()
        val checks = checkPixels()
        val counts = absoluteVertical.byteBuffer.asIntBuffer()
        for (s in max(minVerticalShift, -h)..min(maxVerticalShift, h)) {
            var n = 0
            for (i in checks) {
                val ty = i / w - s
                if (ty in 0 until h && matches(prev, nxt, i, ty * w + i % w)) n++
            }
            counts.put(s + h, counts[s + h] + n)
        }
    }

    /** Counts, per horizontal shift, the check pixels that [next] shows unchanged at x - shift. */
    fun matchHorizontalShifts(next: Allocation) {
        val w = width
        val prev = age.ints()
        val nxt = next.ints()
        val checks = checkPixels()
        val counts = absoluteHorizontal.byteBuffer.asIntBuffer()
        for (s in max(minShift, -w)..min(maxShift, w)) {
            var n = 0
            for (i in checks) {
                val tx = i % w - s
                if (tx in 0 until w && matches(prev, nxt, i, i - s)) n++
            }
            counts.put(s + w, counts[s + w] + n)
        }
    }

    /** Whether [next] shows the pixel [i] of the previous frame at [t], along with its neighbours above and to the left. */
    private fun matches(prev: IntArray, next: IntArray, i: Int, t: Int): Boolean {
        val w = width
        return prev[i] == next[t] && (i < w || (t >= w && prev[i - w] == next[t - w])) &&
            (i % w == 0 || (t % w > 0 && prev[i - 1] == next[t - 1]))
    }

    /** The share of the check pixels in the overlap of each vertical shift that matched. */
    fun normalizeVerticalShifts(absolute: Allocation, normalized: Allocation, options: LaunchOptions) {
        val w = width
        val h = height
        val sums = sum.ints()
        normalize(absolute, normalized, options, h) { s ->
            val from = max(0, s)
            val to = min(h, h + s)
            if (to <= from) 0 else (0 until w).sumOf { x -> sums[(to - 1) * w + x] - if (from > 0) sums[(from - 1) * w + x] else 0 }
        }
    }

    /** The share of the check pixels in the overlap of each horizontal shift that matched. */
    fun normalizeHorizontalShifts(absolute: Allocation, normalized: Allocation, options: LaunchOptions) {
        val w = width
        val h = height
        val sums = sum.ints()
        normalize(absolute, normalized, options, w) { s ->
            (max(0, s) until min(w, w + s)).sumOf { x -> sums[(h - 1) * w + x] }
        }
    }

    private inline fun normalize(absolute: Allocation, normalized: Allocation, options: LaunchOptions, size: Int, overlap: (Int) -> Int) {
        val counts = absolute.byteBuffer.asIntBuffer()
        val out = normalized.byteBuffer.asFloatBuffer()
        for (i in options.xStart until min(options.xEnd, absolute.type.count)) {
            val pixels = overlap(i - size)
            out.put(i, if (pixels > 0 && pixels >= minPixelsToCheck) counts[i].toFloat() / pixels else 0f)
        }
    }

    fun deriveVerticalShifts(normalized: Allocation, derived: Allocation, options: LaunchOptions) = derive(normalized, derived, options)

    fun deriveHorizontalShifts(normalized: Allocation, derived: Allocation, options: LaunchOptions) = derive(normalized, derived, options)

    /** How far a shift's score stands above the mean of its two neighbours: a true match is a sharp peak. */
    private fun derive(normalized: Allocation, derived: Allocation, options: LaunchOptions) {
        val values = normalized.byteBuffer.asFloatBuffer()
        val out = derived.byteBuffer.asFloatBuffer()
        for (i in max(1, options.xStart) until min(options.xEnd, normalized.type.count - 1)) {
            out.put(i, values[i] - (values[i - 1] + values[i + 1]) / 2f)
        }
    }

    /** In place, each byte of a frame row becomes its difference to the row above (modulo 256). */
    fun forEach_differentiate(frame: Allocation) {
        val bytes = frame.byteBuffer
        val row = frame.type.x * 4
        for (i in bytes.capacity() - 1 downTo row) bytes.put(i, (bytes[i] - bytes[i - row]).toByte())
    }

    /** The inverse of [forEach_differentiate]: running sums down the rows give the frame back. */
    fun forEach_byteToShort(frame: Allocation) {
        val bytes = frame.byteBuffer
        val row = frame.type.x * 4
        for (i in row until bytes.capacity()) bytes.put(i, (bytes[i] + bytes[i - row]).toByte())
    }

    companion object {
        private const val COLOR_LAYERS = 7
    }
}

/** The cells of an allocation of 32-bit elements. */
internal fun Allocation.ints(): IntArray = IntArray(type.count).also { byteBuffer.asIntBuffer().get(it) }

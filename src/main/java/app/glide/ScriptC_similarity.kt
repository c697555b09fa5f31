package app.glide

import androidx.renderscript.Allocation
import androidx.renderscript.RenderScript
import androidx.renderscript.Script
import androidx.renderscript.Script.LaunchOptions

/**
 * Counts the pixels that differ between two frames in each cell of a 4 x 4 grid. The counters
 * stop at the threshold, which is all the caller asks of them.
 */
class ScriptC_similarity(rs: RenderScript) : Script(rs) {
    var _width = 0
    var _height = 0
    var _threshold = 0
    var _current: Allocation? = null
    private var counters: Allocation? = null

    fun bind_f(allocation: Allocation) { counters = allocation }

    /** Resets each counter of [out]. */
    fun forEach_count_pixel(out: Allocation, options: LaunchOptions?) {
        val cells = out.byteBuffer.asIntBuffer()
        for (i in 0 until out.type.count) cells.put(i, 0)
    }

    /** Compares [previous] with the current frame pixel by pixel and counts the differences per cell. */
    fun forEach_improvePrecision(previous: Allocation, options: LaunchOptions?) {
        val a = previous.ints()
        val b = _current!!.ints()
        val cells = counters!!.byteBuffer.asIntBuffer()
        for (i in a.indices) {
            if (a[i] == b[i]) continue
            val cell = (i / _width) * 4 / _height * 4 + (i % _width) * 4 / _width
            if (cells[cell] < _threshold) cells.put(cell, cells[cell] + 1)
        }
    }
}

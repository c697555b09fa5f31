package app.glide

import androidx.renderscript.Allocation
import androidx.renderscript.RenderScript
import androidx.renderscript.Script

/** Finds the best shift: the index of the highest positive value, leaving out the zero-shift index. */
class ColumnMatchScript(rs: RenderScript) : Script(rs) {
    private var shiftIndex = -1

    fun setShiftIndex(index: Int) { shiftIndex = index }

    fun findMaxIndex(values: Allocation): Result {
        val buffer = values.byteBuffer.asFloatBuffer()
        var best = -1
        for (i in 0 until values.type.count) {
            if (i != shiftIndex && buffer[i] > 0f && (best == -1 || buffer[i] > buffer[best])) best = i
        }
        return Result(best)
    }

    class Result(private val value: Int) {
        fun get(): Int = value
    }
}

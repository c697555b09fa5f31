package app.glide

import androidx.renderscript.Allocation
import androidx.renderscript.RenderScript
import androidx.renderscript.Script

/** Resets the counters the scroll kernels accumulate into. */
class PrefixSumScript(rs: RenderScript) : Script(rs) {
    fun clearColors(colors: Allocation) = zero(colors)

    fun clearShifts(shifts: Allocation) = zero(shifts)

    private fun zero(allocation: Allocation) {
        val bytes = allocation.byteBuffer
        for (i in 0 until bytes.capacity()) bytes.put(i, 0)
    }
}

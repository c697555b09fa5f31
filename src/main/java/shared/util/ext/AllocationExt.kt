package shared.util.ext

import androidx.renderscript.Allocation

/** Reads the 32-bit integer cell at [index]. */
fun Allocation.intAt(index: Int): Int = byteBuffer.getInt(index * 4)

/** Reads the 32-bit float cell at [index]. */
fun Allocation.floatAt(index: Int): Float = byteBuffer.getFloat(index * 4)

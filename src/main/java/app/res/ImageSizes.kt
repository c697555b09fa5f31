package app.res

import android.content.Context
import android.graphics.BitmapFactory
import android.util.Size
import java.io.File
import kotlin.math.roundToInt

/** The width and height of this image file, read from its header only. */
fun File.imageSize(): Size {
    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    inputStream().use { BitmapFactory.decodeStream(it, null, options) }
    return Size(options.outWidth, options.outHeight)
}

/** Running sums: the offset reached after each size. */
fun List<Int>.toOffsets(): List<Int> = runningReduce { sum, size -> sum + size }

/** Density-independent pixels to pixels of this display. */
fun Int.toPx(context: Context): Int = (this * context.resources.displayMetrics.density).roundToInt()

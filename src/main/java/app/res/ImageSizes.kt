package app.res

import android.content.Context
import android.graphics.BitmapFactory
import android.util.Size
import app.BindingAdapters
import java.io.File
import java.io.InputStream

/** The width and height of this image file, read from its header only. */
fun File.imageSize(): Size = inputStream().imageSize()

/** The width and height of the image in this stream, read from its header only; the stream is closed. */
fun InputStream?.imageSize(): Size {
    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    use { BitmapFactory.decodeStream(it, null, options) }
    return Size(options.outWidth, options.outHeight)
}

/** Running sums: the offset reached after each size. */
fun List<Int>.toOffsets(): List<Int> = runningReduce { sum, size -> sum + size }

/** Density-independent pixels to pixels of this display ([BindingAdapters.dpToPx]). */
fun Int.toPx(context: Context): Int = BindingAdapters.dpToPx(this, context)

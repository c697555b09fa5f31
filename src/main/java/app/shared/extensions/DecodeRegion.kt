package app.shared.extensions

import android.graphics.Bitmap
import android.graphics.BitmapRegionDecoder
import android.graphics.Rect
import java.io.File

/** Decodes the part of this image file inside [rect], cut to the image's bounds. */
fun File.decodeRegion(rect: Rect): Bitmap {
    @Suppress("DEPRECATION")
    val decoder = BitmapRegionDecoder.newInstance(absolutePath, false)!!
    try {
        val region = Rect(rect).apply { intersect(0, 0, decoder.width, decoder.height) }
        return decoder.decodeRegion(region, null)
    } finally {
        decoder.recycle()
    }
}

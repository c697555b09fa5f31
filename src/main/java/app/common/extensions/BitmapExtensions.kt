package app.common.extensions

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import java.io.File
import java.io.FileOutputStream

/** Decodes this image file, into [reuse] when that bitmap is mutable and of the image's size. */
fun File.loadBitmap(reuse: Bitmap?): Bitmap {
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    inputStream().use { BitmapFactory.decodeStream(it, null, bounds) }
    val options = BitmapFactory.Options().apply { inMutable = true }
    if (reuse != null && !reuse.isRecycled && reuse.isMutable && reuse.width == bounds.outWidth && reuse.height == bounds.outHeight) {
        options.inBitmap = reuse
    }
    return inputStream().use { BitmapFactory.decodeStream(it, null, options) } ?: throw IllegalArgumentException("Cannot decode $this")
}

/** Writes this bitmap to [file] as a PNG. */
fun Bitmap.saveTo(file: File) {
    FileOutputStream(file).use { compress(Bitmap.CompressFormat.PNG, 100, it) }
}

/** Scales all four sides by [factor]. */
fun Rect.scaleBy(factor: Float) {
    set((left * factor).toInt(), (top * factor).toInt(), (right * factor).toInt(), (bottom * factor).toInt())
}

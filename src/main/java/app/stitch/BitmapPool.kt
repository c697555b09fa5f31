/*
 * Declares bitmap pooling; note that obtain takes height before width.
 */
package app.stitch

import android.graphics.Bitmap

interface BitmapPool {
    fun obtain(height: Int, width: Int): Bitmap
    fun store(bitmap: Bitmap)
    fun release(bitmap: Bitmap)
    fun retain(bitmap: Bitmap)
    fun clear()
}

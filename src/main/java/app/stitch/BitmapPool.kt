package app.stitch

import android.graphics.Bitmap

/**
 * Reuses bitmaps so that frames of equal size do not each need a new allocation.
 */
interface BitmapPool {
    fun obtain(width: Int, height: Int): Bitmap
    fun store(bitmap: Bitmap)
    fun release(bitmap: Bitmap)
    fun clear()
}

/*
 * Declares a duplicate check of a bitmap against an Int threshold.
 */
package app.stitch

import android.graphics.Bitmap

interface BitmapMatcher {
    fun isDuplicate(bitmap: Bitmap, threshold: Int): Boolean
}

/*
 * Declares bitmap checks for readiness, match and overlap, plus adding bitmaps and setting the
 * coordinate and corner coordinate lists.
 */
package app.stitch

import android.graphics.Bitmap
import com.seldazo.stitchandshare.domain.entity.Coordinate

interface OverlapDetector {
    fun isReady(): Boolean
    fun isMatch(bitmap: Bitmap): Boolean
    fun addBitmap(bitmap: Bitmap)
    fun isOverlap(bitmap: Bitmap): Boolean
    fun setCoordinates(
        coordinates: List<Coordinate>,
        cornerCoordinates: List<Coordinate>
    )
}

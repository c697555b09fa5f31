/*
 * Learns the colors of three stacked pixel rows from a band bitmap, then checks other bitmaps for
 * them. setCoordinates must run first: addBitmap samples at both the stored top and bottom
 * positions and overwrites bandColors, which isMatch checks at top positions (true if any differs)
 * and isOverlap checks at bottom positions (true if any agrees).
 */
package app.capture.util

import android.graphics.Bitmap
import android.graphics.Color
import app.stitch.OverlapDetector
import com.seldazo.stitchandshare.domain.entity.Coordinate
import kotlin.math.abs

class SeamDetector : OverlapDetector {

    private val topCoordinates: MutableList<Coordinate> = mutableListOf()
    private val bottomCoordinates: MutableList<Coordinate> = mutableListOf()
    /**
     * Row colors for offsets 0..2; isReady is true once any entry is not Color.WHITE.
     */
    private val bandColors = arrayOf(-16776958, -9408142, -986638)

    override fun setCoordinates(top: List<Coordinate>, bottom: List<Coordinate>) {
        topCoordinates.clear()
        topCoordinates.addAll(top)
        bottomCoordinates.clear()
        bottomCoordinates.addAll(bottom)
    }

    override fun isReady(): Boolean = bandColors.any { it != Color.WHITE }

    override fun isMatch(startBitmap: Bitmap): Boolean {
        return topCoordinates.any {
            !matchesColorAt(startBitmap, it.x, it.y)
        }
    }

    // For each of the three rows starting at the scan lines, remembers the most frequent pixel color.
    override fun addBitmap(bandBitmap: Bitmap) {
        // With no coordinates every row becomes Color.WHITE; on a count tie the first-seen color
        // wins.
        val scanLines = topCoordinates + bottomCoordinates
        for (verticalOffset in 0..2) {
            bandColors[verticalOffset] = scanLines
                .map { scanLine -> Coordinate(scanLine.x, scanLine.y + verticalOffset) }
                .map { coord -> bandBitmap.getPixel(coord.x, coord.y) }
                .groupBy { it }
                .maxByOrNull { it.value.size }
                ?.key ?: Color.WHITE
        }
    }

    override fun isOverlap(overlapBitmap: Bitmap): Boolean {
        return bottomCoordinates.any {
            matchesColorAt(overlapBitmap, it.x, it.y)
        }
    }

    /**
     * Needs rows y..y+2 inside the bitmap; each channel except alpha may differ by at most 2, so a
     * stored red of 100 accepts 98..102.
     */
    private fun matchesColorAt(bitmap: Bitmap, startX: Int, startY: Int): Boolean {
        return (0..2).all { verticalOffset ->
            val pixel = bitmap.getPixel(startX, startY + verticalOffset)
            abs(Color.red(pixel) - Color.red(bandColors[verticalOffset])) < 3 && abs(Color.green(pixel) - Color.green(bandColors[verticalOffset])) < 3 && abs(
                Color.blue(pixel) - Color.blue(bandColors[verticalOffset])
            ) < 3
        }
    }
}

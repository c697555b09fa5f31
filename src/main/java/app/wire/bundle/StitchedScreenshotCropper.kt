/*
 * Maps a crop of a stitched screenshot onto its chunks. cropToItems places the chunks end to end
 * along the stitching axis by their measured image width or height, turns the composite's crop
 * margins into margins for each chunk, and drops chunks that the crop removes entirely. A plane
 * other than VERTICAL or HORIZONTAL yields an empty list.
 */
package app.wire.bundle

import android.content.Context
import android.graphics.Rect
import com.seldazo.stitchandshare.domain.entity.Cropping
import com.seldazo.stitchandshare.domain.entity.Plane
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshot
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotItem
import app.util.imageSize
import kotlin.math.max

class StitchedScreenshotCropper(private val appContext: Context) {

    fun cropToItems(
        stitchedScreenshot: StitchedScreenshot,
        cropping: Cropping
    ) = when (stitchedScreenshot.plane) {
        Plane.VERTICAL -> {
            val indexedChunks = stitchedScreenshot.screenshotChunks
            val chunkWidths = indexedChunks.map {
                it.imageSize(appContext).width
            }

            // Offsets of the chunk edges along the stitching axis
            val edgePoints = listOf(0) + chunkWidths.runningReduce(Int::plus)
            // For widths 100 and 200, edgePoints is [0, 100, 300] and composedWidth is 300; with
            // no chunks edgePoints is just [0] and the mapping below returns an empty list.
            val composedWidth = edgePoints.last()

            // Chunks lying completely outside the cropped area are dropped
            indexedChunks.mapIndexedNotNull { i, chunk ->
                val left = max(0, cropping.croppingLeft - edgePoints[i])
                // With croppingLeft 150 and croppingRight 50 on those widths, chunk 0 gets left
                // 150 and right 0, and chunk 1 gets left 50 and right 50. The right margin is
                // croppingRight reduced by the distance from the chunk's end to the composite's
                // end, floored at 0.
                val right = max(0, cropping.croppingRight + (edgePoints[i + 1] - composedWidth))
                // Chunk 0 in that example is dropped because 150 passes its end at 100. Both tests
                // are strict, so a margin that ends exactly on a chunk edge keeps that chunk.
                if (
                    cropping.croppingLeft > edgePoints[i+1] ||
                    right > chunkWidths[i]
                ) {
                    return@mapIndexedNotNull null
                }

                // The Rect holds the per-side amounts computed above. Top and bottom come from
                // cropping unchanged because they lie across the stitching axis and apply equally
                // to every chunk.
                StitchedScreenshotItem(
                    chunk,
                    Rect(left, cropping.croppingTop, right, cropping.croppingBottom)
                )
            }
        }

        // Same steps on heights: top and bottom become chunk-local amounts, while left and right
        // pass through unchanged.
        Plane.HORIZONTAL -> {
            val indexedChunks = stitchedScreenshot.screenshotChunks
            val chunkHeights = indexedChunks.map {
                it.imageSize(appContext).height
            }

            // Offsets of the chunk edges along the stitching axis
            val edgePoints = listOf(0) + chunkHeights.runningReduce(Int::plus)
            val composedHeight = edgePoints.last()

            // Chunks lying completely outside the cropped area are dropped
            indexedChunks.mapIndexedNotNull { i, chunk ->
                val top = max(0, cropping.croppingTop - edgePoints[i])
                val bottom = max(
                    0,
                    cropping.croppingBottom + (edgePoints[i + 1] - composedHeight)
                )
                if (
                    cropping.croppingTop > edgePoints[i+1] ||
                    bottom > chunkHeights[i]
                ) {
                    return@mapIndexedNotNull null
                }


                StitchedScreenshotItem(
                    chunk,
                    Rect(cropping.croppingLeft, top, cropping.croppingRight, bottom)
                )
            }
        }

        else -> emptyList<StitchedScreenshotItem>()
    }
}

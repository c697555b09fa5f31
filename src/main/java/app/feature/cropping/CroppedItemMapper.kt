/*
 * Turns a stitched screenshot and its cropping into the chunks that stay visible, each paired with
 * the rectangle to show. Chunk sizes are read from the image files and laid end to end along the
 * plane. The cropping is then shifted into each chunk's own coordinates, and any chunk that fails
 * the bounds test is dropped by mapIndexedNotNull. A null screenshot or a null plane gives an
 * empty list.
 */
package app.feature.cropping

import android.graphics.Rect
import androidx.arch.core.util.Function
import com.seldazo.stitchandshare.domain.entity.Cropping
import com.seldazo.stitchandshare.domain.entity.Plane
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshot
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotItem
import kotlin.math.max
import app.util.imageSize

internal class CroppedItemMapper : Function<StitchedScreenshot?, List<StitchedScreenshotItem?>> {
    private val presentationResources: CroppingViewModel
    /**
     * Called once per apply to get the cropping for the screenshot being mapped.
     */
    private val croppingProvider: (StitchedScreenshot) -> Cropping

    constructor(
        presentationResources: CroppingViewModel,
        croppingProvider: (StitchedScreenshot) -> Cropping
    ) {
        this.presentationResources = presentationResources
        this.croppingProvider = croppingProvider
    }


    /**
     * With no chunks, offsets is just [0] and the mapped list comes out empty.
     */
    override fun apply(stitchedScreenshot: StitchedScreenshot?): List<StitchedScreenshotItem?> {
        if (stitchedScreenshot == null) return emptyList()

        val mergeWithCroppingUseCase = presentationResources.mergeWithCroppingUseCase
        val cropping = croppingProvider.invoke(stitchedScreenshot)

        return when (stitchedScreenshot.plane) {
            Plane.HORIZONTAL -> {
                val widths =
                    stitchedScreenshot.screenshotChunks.map {
                        // Each chunk's image size is read with the use case's context on every
                        // apply.
                        it.imageSize(mergeWithCroppingUseCase.context).width
                    }
                // Start offset of every chunk, the last entry is the total width
                val offsets = listOf(0) + widths.runningReduce(Int::plus)
                // This is the sum of all widths. Offsets has one more entry than there are chunks,
                // so offsets[index + 1] is always in range.
                val maxExtent = offsets.last()

                stitchedScreenshot.screenshotChunks.mapIndexedNotNull { index, uri ->
                    val left = max(0, cropping.croppingLeft - offsets[index])
                    // With croppingRight 20 and the same offsets, chunk 0 gets max(0, 20 + 100 -
                    // 300) = 0 and chunk 1 gets 20 + 300 - 300 = 20.
                    val right = max(0, cropping.croppingRight + (offsets[index + 1] - maxExtent))

                    // In the example, croppingLeft 150 exceeds offsets[1] = 100, so chunk 0 is
                    // dropped.
                    if (
                        cropping.croppingLeft > offsets[index + 1] ||
                        right > widths[index]
                    ) null else {
                        StitchedScreenshotItem(
                            uri,
                            Rect(
                                left,
                                cropping.croppingTop,
                                right,
                                cropping.croppingBottom
                            )
                        )
                    }
                }
            }

            Plane.VERTICAL -> {
                val heights =
                    stitchedScreenshot.screenshotChunks.map {
                        it.imageSize(mergeWithCroppingUseCase.context).height
                    }
                // Start offset of every chunk, the last entry is the total height
                val offsets = listOf(0) + heights.runningReduce(Int::plus)
                val maxExtent = offsets.last()

                stitchedScreenshot.screenshotChunks.mapIndexedNotNull { index, uri ->
                    val left = cropping.croppingLeft
                    val right = cropping.croppingRight

                    val top = max(0, cropping.croppingTop - offsets[index])
                    val bottom = max(0, cropping.croppingBottom + (offsets[index + 1] - maxExtent))

                    // A chunk is dropped when the crop top lies past its end, or when its shifted
                    // bottom exceeds its height.
                    if (cropping.croppingTop > offsets[index + 1] || bottom > heights[index])
                        null
                    else
                        StitchedScreenshotItem(
                            uri,
                            Rect(left, top, right, bottom)
                        )
                }
            }

            null -> emptyList()
        }

    }
}

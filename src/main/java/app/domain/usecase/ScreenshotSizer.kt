/*
 * Measures stitched screenshots in image pixels by reading their chunk images. sizeForPlane reads
 * the first chunk and picks one of its dimensions according to the plane. invoke uses that value
 * as the size shared across the strip and sums every chunk along the stitching axis. It returns
 * the size before cropping and the size after cropping is subtracted.
 */
package app.domain.usecase

import android.content.Context
import android.net.Uri
import android.util.Size
import com.seldazo.stitchandshare.domain.entity.Plane
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshot
import app.util.imageSize
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotSize
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotSizes

class ScreenshotSizer(
    private val context: Context
) {
    fun readSize(uri: Uri): Size = uri.imageSize(context)

    // Measures the first chunk and reads the dimension that matches the screenshot's plane
    fun sizeForPlane(
        screenshot: StitchedScreenshot,
        horizontal: ((Size) -> Int),
        vertical: ((Size) -> Int)
    ): Int {
        // A screenshot with no chunks, or with a plane other than HORIZONTAL or VERTICAL, yields
        // 0.
        return screenshot.screenshotChunks.firstOrNull()?.let { chunk ->
            chunk.imageSize(context)
        }?.let { size ->
            when {
                screenshot.plane == Plane.HORIZONTAL -> horizontal(size)
                screenshot.plane == Plane.VERTICAL -> vertical(size)
                else -> 0
            }
        } ?: 0
    }

    // The picture's size along both axes, without and with its cropping, in image pixels
    operator fun invoke(screenshot: StitchedScreenshot): StitchedScreenshotSizes {
        // A horizontal strip shares the height of its first chunk, and a vertical strip shares its
        // width.
        val chunkSize = sizeForPlane(screenshot, { it.height }, { it.width })
        val sizes = screenshot.screenshotChunks.map(::readSize)
        val horizontal = screenshot.plane == Plane.HORIZONTAL
        // E.g. horizontal chunks of 300x800 and 200x800 give width 500 and height 800, and
        // vertical chunks of 720x1000 and 720x600 give width 720 and height 1600.
        val width = if (horizontal) sizes.sumOf { it.width } else chunkSize
        val height = if (horizontal) chunkSize else sizes.sumOf { it.height }
        val cropping = screenshot.cropping
        // Only width and height are cropped, e.g. 500 - 40 = 460 when croppingHorizontal is 40,
        // while the chunk size stays uncropped.
        return StitchedScreenshotSizes(
            StitchedScreenshotSize(chunkSize, width, height),
            StitchedScreenshotSize(chunkSize, width - cropping.croppingHorizontal, height - cropping.croppingVertical),
            cropping
        )
    }
}

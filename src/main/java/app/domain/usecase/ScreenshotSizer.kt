package app.domain.usecase

import android.content.Context
import android.net.Uri
import android.util.Size
import com.seldazo.stitchandshare.domain.entity.Plane
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshot
import app.util.imageSize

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
        // Returns 0 when there are no chunks or the plane is neither horizontal nor vertical, so
        // callers cannot tell "unknown" from a real zero size.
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
}

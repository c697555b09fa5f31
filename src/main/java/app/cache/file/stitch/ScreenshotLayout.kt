/*
 * Maps a region of one screenshot onto the stitched image.
 */
package app.cache.file.stitch

import android.graphics.Rect
import android.net.Uri

data class ScreenshotLayout(
  val uri: Uri,
  val source: Rect,
  val destination: Rect
)

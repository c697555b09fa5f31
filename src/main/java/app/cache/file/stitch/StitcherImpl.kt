/*
 * Stitches a collection's screenshots into one long image along its plane and writes it out as PNG
 * chunks. It sizes the result from the scroll offsets, gives each position along the plane to the
 * screenshot whose pixel there lies nearest its own centre, and merges runs of one owner into
 * ScreenshotLayout strips. Each chunk bitmap then draws the strips that intersect its window and
 * is saved under the "chunks" subfolder. pickByPlane chooses the horizontal or vertical value at
 * every step.
 */
package app.cache.file.stitch

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.util.Size
import android.util.SparseArray
import app.di.helper.AppFolders
import app.stitch.ScreenshotSplitter
import app.util.imageSize
import app.util.offsetHorizontally
import app.util.offsetVertically
import app.util.runningTotal
import app.common.extensions.saveTo
import com.seldazo.stitchandshare.domain.entity.Plane
import com.seldazo.stitchandshare.domain.entity.ScreenshotCollection
import com.seldazo.stitchandshare.domain.entity.Scroll
import java.io.File
import java.util.UUID
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class StitcherImpl(
  val context: Context,
  val folders: AppFolders
) : ScreenshotSplitter {

  override suspend fun splitCollection(
    collection: ScreenshotCollection,
    maxSize: Int
  ): List<File> {

    val totalSize = computeSize(collection, maxSize)
    // Each chunk is as long as the stitched image is wide across the plane
    val chunkSize = pickByPlane(collection.plane, totalSize.height, totalSize.width)
    val screenshot = computeSize(collection, maxSize)
    val boundsSize = collection.screenshots.first()
        .imageSize(context)
    // For VERTICAL, highest is the stitched height, which also sizes the alpha array,
    // secondHighest is the stitched width and width is the first screenshot's height.
    val (highest, secondHighest, width) = pickByPlane(
        collection.plane,
        Triple(
            screenshot.width,
            screenshot.height,
            boundsSize.width - maxSize
        ),
        Triple(
            screenshot.height,
            screenshot.width,
            boundsSize.height
        )
    )
    // One position per screenshot, indexed like collection.screenshots.
    val offset = collection.scrolls.runningTotal { it.planeOffset(collection.plane) }
    // Subtracting the smallest offset shifts keys so the earliest pixel lands at 0.
    val mostUpper = collection.scrolls.scrollRange { it.planeOffset(collection.plane) }.first
    val width1 = width / 2
    // -1 lets the first candidate claim any position, even one scoring 0.
    val alpha = FloatArray(highest) { -1f }
    // SparseArray keeps keys sorted, so the loop below walks along the plane in order.
    val leftTop = SparseArray<Uri>()
    offset.forEachIndexed { index, position ->
      for (pixel in 0 until width) {
        val key = pixel - mostUpper + position
        // Pixels near the middle of a screenshot win over those near its edges
        val localAlpha = 1.0f - abs((pixel - width1).toFloat() / width1)

        if (localAlpha > alpha[key]) {
          alpha[key] = localAlpha
          leftTop.put(key, collection.screenshots[index])
        }
      }
    }

    val uris = ArrayList<Uri>()
    val topsMutable = ArrayList<Int>()
    val bottomsMutable = ArrayList<Int>()
    uris += leftTop.valueAt(0)
    topsMutable += 0
    // A strip ends wherever the owner changes; owner A up to key 399 and then B gives tops [0,
    // 400] and bottoms [400, highest].
    for (i in 0 until leftTop.size()) {
      val key = leftTop.keyAt(i)
      val next = leftTop.valueAt(i)
      val last = uris.last()
      if (next != last) {
        topsMutable.add(key)
        bottomsMutable.add(key)
        uris.add(next)
      }
    }
    bottomsMutable.add(highest)
    val rects =
        uris.mapIndexed { index, uri ->
          val position = offset[collection.screenshots.indexOf(uri)]
          val topMost = topsMutable[index]
          val bottom = bottomsMutable[index]
          val destination = Rect(0, topMost, secondHighest, bottom)
          val source = Rect(destination)
          // Reverses key = pixel - mostUpper + position: with mostUpper 0 and position 800,
          // destination top 900 reads from source top 100.
          source.offset(0, mostUpper - position)
          ScreenshotLayout(
              uri = uri,
              source = source,
              destination = destination
          )
        }

    // Ceiling division: a length of 2500 with chunkSize 1000 gives 2499 / 1000 + 1 = 3 chunks.
    val totalSplits =
        (pickByPlane(collection.plane, totalSize.width, totalSize.height) - 1) / chunkSize + 1

    return (0 until totalSplits)
        .map { startIndex ->
          val startPixel = chunkSize * startIndex
          // Only the last chunk is shorter: at startPixel 2000, min(1000, 500) gives 500.
          val chunkWidth = pickByPlane(
              collection.plane,
              min(chunkSize, totalSize.width - startPixel),
              chunkSize
          )
          val chunkHeight = pickByPlane(
              collection.plane,
              chunkSize,
              min(chunkSize, totalSize.height - startPixel)
          )

          val mutableRect = Rect(0, 0, chunkWidth, chunkHeight)
          // The chunk's window in stitched coordinates, used to pick the strips that reach it.
          mutableRect.offsetPixels(collection.plane, startPixel)

          val chunkBitmap =
            Bitmap.createBitmap(
                chunkWidth,
                chunkHeight,
                Bitmap.Config.ARGB_8888
            )
          val bitmapCanvas = Canvas(chunkBitmap)
          rects.forEach {
            val destination = it.destination
            if (mutableRect.intersects(
                    destination.left,
                    destination.top,
                    destination.right,
                    destination.bottom
                )
            ) {
              val source =
                Rect(it.source)
              val destination1 =
                Rect(it.destination)
              // Moves the strip into coordinates local to the chunk bitmap.
              destination1.offsetPixels(collection.plane, -startIndex * chunkSize)
              val openInputStream =
                context.contentResolver.openInputStream(it.uri)
              val bitmap =
                openInputStream.use { stream -> BitmapFactory.decodeStream(stream) }
              // Canvas scales the source rectangle to fit the destination if their sizes differ.
              bitmapCanvas.drawBitmap(bitmap, source, destination1, null)
            }
          }

          // Random names keep chunk files from overwriting one another.
          File(folders.getSubFolder("chunks"), "${UUID.randomUUID()}.png")
              .also {
                chunkBitmap.saveTo(it)
              }
        }
  }

  fun <T> pickByPlane(
    plane: Plane,
    horizontal: T,
    vertical: T
  ): T = when (plane) {
    Plane.HORIZONTAL -> horizontal
    Plane.VERTICAL -> vertical
  }

  /**
   * Shifts the rectangle along the plane by offset pixels.
   */
  private fun Rect.offsetPixels(
    plane: Plane,
    offset: Int
  ) = when (plane) {
    Plane.HORIZONTAL -> offsetHorizontally(offset)
    Plane.VERTICAL -> offsetVertically(offset)
  }

  private fun Scroll.Match.planeOffset(plane: Plane): Int {
    return pickByPlane(plane, horizontal, vertical)
  }

  /**
   * Width is the first screenshot's width plus the horizontal scroll span minus maxSize; height is
   * its height plus the vertical span, so a 1080x2000 image with vertical offsets spanning 0..3000
   * and maxSize 0 gives 1080x5000.
   */
  fun computeSize(
    collection: ScreenshotCollection,
    maxSize: Int
  ): Size {
    val (left, right) = collection.scrolls.scrollRange { it.horizontal }
    val (top, bottom) = collection.scrolls.scrollRange { it.vertical }
    val original = collection.screenshots
        .first()
        .imageSize(context)
    val originalWidth = original.width + (right - left) - maxSize
    val originalHeight = original.height + (bottom - top)
    return Size(originalWidth, originalHeight)
  }

  /**
   * Returns the smallest and largest running offset, with the last one counted explicitly; empty
   * input makes last() throw.
   */
  fun <T> Iterable<T>.scrollRange(selector: (T) -> Int): Pair<Int, Int> {
    val offsets = runningTotal { selector(it) }
    val last = offsets.last()
    val min = min(requireNotNull(offsets.min()), last)
    val max = max(requireNotNull(offsets.max()), last)

    return min to max
  }

}

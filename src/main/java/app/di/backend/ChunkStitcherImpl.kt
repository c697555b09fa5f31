/*
 * Merges image files into one bitmap and writes it as a PNG under the cache directory's
 * screenshots folder. With options.squareImage set, squareBitmap uses StitchSizeCalculator to wrap
 * the strip into shadowed columns. Otherwise SingleDimensionStitcher lays the images out as one
 * strip and, unless removeWatermark is set, stamps a watermark in the bottom right corner. Both
 * paths measure, scale and pad the size, draw every image onto an ARGB_8888 canvas at scaled
 * layout offsets, then resize the result to the scaled size, with drawing and the file write on
 * Dispatchers.IO.
 */
package app.di.backend

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import app.common.extensions.loadBitmap
import app.common.extensions.saveTo
import app.common.extensions.scaleBy
import app.di.helper.AppFolders
import app.resources.DrawableIds
import app.stitch.ChunkMerger
import com.seldazo.stitchandshare.domain.entity.ChunkStitcherOptions
import com.seldazo.stitchandshare.domain.entity.Plane
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.UUID

class ChunkStitcherImpl(
    private val context: Context,
    private val folders: AppFolders
) : ChunkMerger {

    /**
     * Yields null when the images cannot be measured or sized, in which case no file is written;
     * the square path can also throw IllegalStateException from squareBitmap.
     */
    override suspend fun mergeChunks(images: List<File>, plane: Plane, options: ChunkStitcherOptions): File? {
        val stitchedBitmap = if (options.squareImage) {
            withContext(Dispatchers.IO) { squareBitmap(images, plane, options) }
        } else {
            val stitcher = SingleDimensionStitcher(context)
            withContext(Dispatchers.IO) {
                val measuredSize = stitcher.measureImage(images, plane, options)
                measuredSize?.let { originalSize ->
                    val scaledSize = stitcher.scaleTo(originalSize, options)
                    val paddedSize = stitcher.withPadding(scaledSize)
                    // The canvas takes the padded size, while drawing positions use
                    // paddedSize.scale.
                    val stitchedBitmap = Bitmap.createBitmap(
                        paddedSize.scaledSize.width,
                        paddedSize.scaledSize.height,
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(stitchedBitmap)
                    val (xOffsets, yOffsets) = stitcher.layout(images, plane, options)
                    var imgBitmap: Bitmap? = null
                    images.forEachIndexed { index, file ->
                        imgBitmap = file.loadBitmap(imgBitmap)
                        val srcRect = Rect(0, 0, imgBitmap!!.width, imgBitmap!!.height)
                        // Each image keeps its proportions: a 200x400 image at offset (0, 800)
                        // with scale 0.5 fills 100x200 starting at (0, 400).
                        val destRect = Rect(srcRect).apply {
                            scaleBy(paddedSize.scale)
                            offsetTo(
                                (xOffsets[index] * paddedSize.scale).toInt(),
                                (yOffsets[index] * paddedSize.scale).toInt()
                            )
                        }
                        canvas.drawBitmap(imgBitmap!!, srcRect, destRect, null)
                    }
                    if (!options.removeWatermark) {
                        val scale = paddedSize.scale
                        val watermark: Bitmap =
                            BitmapFactory.decodeResource(stitcher.context.resources, DrawableIds.watermark)
                        val watermarkRect = RectF(0f, 0f, watermark.width.toFloat(), watermark.height.toFloat())
                        watermarkRect.left *= scale
                        watermarkRect.top *= scale
                        watermarkRect.right *= scale
                        watermarkRect.bottom *= scale

                        // anchor the watermark to the bottom right corner of the canvas
                        val canvasWidth = canvas.width.toFloat()
                        val canvasHeight = canvas.height.toFloat()
                        // With a 1000x800 canvas and a 200x50 watermark at scale 0.5, the rect
                        // becomes left 900, top 775, right 1000, bottom 800.
                        watermarkRect.left = canvasWidth - watermarkRect.right + watermarkRect.left
                        watermarkRect.top = canvasHeight - watermarkRect.bottom + watermarkRect.top
                        watermarkRect.right = canvasWidth
                        watermarkRect.bottom = canvasHeight

                        canvas.drawBitmap(watermark, null, watermarkRect, null)
                        watermark.recycle()
                    }
                    // The result is resized to scaledSize, not paddedSize, without filtering.
                    Bitmap.createScaledBitmap(
                        stitchedBitmap,
                        scaledSize.scaledSize.width,
                        scaledSize.scaledSize.height,
                        false
                    )
                }
            }
        }
        if (stitchedBitmap != null) {
            val f = File(context.cacheDir, "screenshots")
            f.mkdirs()
            // A random UUID name keeps each call from overwriting an earlier output.
            val imageFile = File(f, "${UUID.randomUUID()}.png")
            withContext(Dispatchers.IO) { stitchedBitmap.saveTo(imageFile) }
            return imageFile
        } else {
            return null
        }
    }

    /**
     * Picks the column count whose width plus height is smallest, draws the strip in that many
     * columns over shadowed rectangles and returns the result resized, or null when the chosen
     * count cannot be sized.
     */
    private fun squareBitmap(
        images: List<File>,
        plane: Plane,
        options: ChunkStitcherOptions
    ): Bitmap? {
        val sizeCalculator = StitchSizeCalculator(context)

        // Stays -1 when the first measurement is null; the loop then ends with shapeFound set.
        var targetChunk = -1
        var minimumPageSize = Int.MAX_VALUE
        var shapeFound = false

        // With a 100x1000 strip, inBetween 10, overflow 20 and padding 5/5, the sums are 740, 686
        // and 715 for 2, 3 and 4 columns, so the loop breaks at 4 and picks 3.
        for (chunks in 2..99) {
            val size = sizeCalculator.calculateSize(images, plane, options, chunks)

            if (size != null) {
                val sidePageSize = size.width + size.height

                // Using <= means that on a tie the search moves on, so the larger of equal counts
                // wins.
                if (sidePageSize <= minimumPageSize) {
                    minimumPageSize = sidePageSize
                    continue
                }
                targetChunk = chunks - 1
            }
            // the page size stopped shrinking, or the images could not be measured
            shapeFound = true
            break
        }

        // Reached only when the sum never grew through 99 columns.
        if (!shapeFound) {
            throw IllegalStateException("No square shape found for ${sizeCalculator.measureImage(images, plane, options)}")
        }

        sizeCalculator.calculateSize(images, plane, options, targetChunk)?.let {
            val scaledSize = sizeCalculator.scaleTo(it, options)
            val paddedSize = sizeCalculator.withPadding(scaledSize)

            val stitchedBitmap = Bitmap.createBitmap(
                paddedSize.scaledSize.width,
                paddedSize.scaledSize.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(stitchedBitmap)
            val (xOffsets, yOffsets) = sizeCalculator.layout(images, plane, options)

            val scale = paddedSize.scale
            // Inner area inside the padding, in canvas pixels: the unscaled size from
            // calculateSize minus the padding on each side, times the scale.
            val rect = RectF(
                options.multiDimensionFileOptions.horizontalPadding.toFloat() * scale,
                options.multiDimensionFileOptions.verticalPadding.toFloat() * scale,
                (it.width - options.multiDimensionFileOptions.horizontalPadding).toFloat() * scale,
                (it.height - options.multiDimensionFileOptions.verticalPadding).toFloat() * scale
            )

            canvas.drawColor(options.multiDimensionFileOptions.backgroundColor)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                // Shadow blur of 6dp and offset of 2dp, both scaled with the layout, in
                // half-transparent black.
                setShadowLayer(sizeCalculator.dp(6) * scale, sizeCalculator.dp(2) * scale, sizeCalculator.dp(2) * scale, Color.argb(127, 0, 0, 0))
            }

            // shadowed background rectangle behind each chunk column
            val sampleBitmap = images.last().loadBitmap(null)
            for (chunk in 0..<targetChunk) {
                val left = (options.multiDimensionFileOptions.horizontalPadding + chunk * (sampleBitmap.width + options.multiDimensionFileOptions.inBetweenPadding)) * scale
                canvas.drawRect(
                    left,
                    rect.top,
                    sampleBitmap.width * scale + left,
                    rect.top + rect.height(),
                    paint
                )
            }

            // Clipping to the inner area cuts off the parts of each shifted image that fall above
            // or below the columns.
            canvas.clipRect(rect)
            var imgBitmap: Bitmap? = null

            images.forEachIndexed { index, file ->
                imgBitmap = file.loadBitmap(imgBitmap)

                // Every image is drawn once per column; only the slice landing inside the clip
                // shows.
                for (chunk in 0..<targetChunk) {
                    val srcRect = Rect(0, 0, imgBitmap!!.width, imgBitmap!!.height)

                    val destRect = Rect(srcRect).apply {
                        scaleBy(scale)
                        // Column k is shifted right by k times image width plus inBetween and
                        // upward by k times column height minus overflow, so neighbours repeat
                        // overflowPadding rows; with column height 346 and overflow 20, column 0
                        // shows rows 0 to 346 and column 1 rows 326 to 672.
                        offsetTo(
                            ((xOffsets[index] + options.multiDimensionFileOptions.horizontalPadding + (chunk * (srcRect.width() + options.multiDimensionFileOptions.inBetweenPadding))) * scale).toInt(),
                            ((yOffsets[index] + options.multiDimensionFileOptions.verticalPadding - (chunk * ((rect.height() / scale) - options.multiDimensionFileOptions.overflowPadding))) * scale).toInt()
                        )
                    }

                    canvas.drawBitmap(imgBitmap!!, srcRect, destRect, null)
                }
            }

            // Resized to scaledSize, as in the strip path.
            return Bitmap.createScaledBitmap(
                stitchedBitmap,
                scaledSize.scaledSize.width,
                scaledSize.scaledSize.height,
                false
            )
        }

        return null
    }
}

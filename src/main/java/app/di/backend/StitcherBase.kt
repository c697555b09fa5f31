package app.di.backend

import android.content.Context
import android.graphics.Canvas
import android.util.Size
import app.res.imageSize
import app.res.toOffsets
import app.res.toPx
import com.seldazo.stitchandshare.domain.entity.ChunkStitcherOptions
import com.seldazo.stitchandshare.domain.entity.Plane
import java.io.File
import kotlin.math.min
import kotlin.math.pow

abstract class StitcherBase(val context: Context) {

    /** Function that converts the given dp to an display-size depended pixels */
    fun dp(dp: Int): Int {
        return dp.toPx(context)
    }

    fun layout(
        files: List<File>,
        plane: Plane,
        options: ChunkStitcherOptions
    ): Pair<List<Int>, List<Int>> {
        return when (plane) {
            Plane.HORIZONTAL -> {
                // The left crop leads, followed by each file's width; the other axis repeats the
                // top crop once per offset so both lists align.
                val x = listOf(-options.cropping.croppingLeft) +
                        files.map { it.imageSize().width }

                val xOffsets = x.toOffsets()

                val y = arrayListOf<Int>().apply {
                    repeat(xOffsets.size) {
                        add(-options.cropping.croppingTop)
                    }
                }

                Pair(xOffsets, y)
            }

            Plane.VERTICAL -> {
                val y = listOf(-options.cropping.croppingTop) +
                        files.map { it.imageSize().height }

                val yOffsets = y.toOffsets()

                val x = arrayListOf<Int>().apply {
                    repeat(yOffsets.size) {
                        add(-options.cropping.croppingLeft)
                    }
                }

                Pair(x, yOffsets)
            }
        }
    }

    fun scaleTo(size: Size, options: ChunkStitcherOptions): ScaledSize {
        /* the canvas tells the max bitmap size */
        val canvas = Canvas()

        /* get the max image width and height values */
        val maxHeight = min(canvas.maximumBitmapHeight, options.maxSize.height)
        val maxWidth = min(canvas.maximumBitmapWidth, options.maxSize.width)

        /* declare the scaled image size */
        val scaled = when {
            /* if scaled size fits max height and doesn't overlap max width - use max
            height as depended value */
            size.height > maxHeight && size.width * maxHeight / size.height <= maxWidth -> {
                val width = size.width * maxHeight / size.height

                Size(width, maxHeight)
            }

            /* if size fits to max size (width and height are in allowed boundaries) */
            size.height <= maxHeight && size.width <= maxWidth -> {
                size
            }

            /* otherwise use max width as depended value */
            else -> {
                // Reached when too wide, or too tall with the scaled width still over maxWidth;
                // e.g. 5000x1000 with maxWidth 4096 gives height 819.
                val height = size.height * maxWidth / size.width

                Size(maxWidth, height)
            }
        }

        /* pair the original size with the scaled one */
        return ScaledSize(size, scaled)
    }

    /** Function that allows to downscale image by a power of two */
    fun withPadding(scaledSize: ScaledSize): ScaledSize {
        /* get the current scale value */
        val currentScale = scaledSize.scale

        /* estimate the required downscale for this image */
        val scaleExpo = Math.log((1f / currentScale).toDouble()) / Math.log(2.0)

        /* scale exponent in power of two */
        val powerOfTwo = 2f.pow(Math.floor(scaleExpo.toFloat().toDouble()).toFloat()).toInt()

        /* target scaled size */
        val scaled = scaledSize.originalSize.let {
            val width = it.width / powerOfTwo

            val height = it.height / powerOfTwo

            Size(width, height)
        }

        /* return the instance */
        return ScaledSize(scaledSize.originalSize, scaled)
    }

    fun measureImage(
        files: List<File>,
        plane: Plane,
        options: ChunkStitcherOptions
    ): Size? {
        return when {
            // An empty list returns null before files.last() could throw NoSuchElementException.
            files.isEmpty() -> null
            else -> {
                when (plane) {
                    // Infix to binds looser than minus. Horizontal: summed widths minus horizontal
                    // crop, height of the last file minus vertical crop; e.g. three 1080x1920
                    // files with crops 100 and 200 give 3140x1720.
                    Plane.HORIZONTAL -> files.map { it.imageSize() }
                        .sumBy { it.width } - options.cropping.croppingHorizontal to files.last()
                        .imageSize().height - options.cropping.croppingVertical

                    Plane.VERTICAL -> files.last().imageSize().width - options.cropping.croppingHorizontal to files.map { it.imageSize() }
                        .sumBy { it.height } - options.cropping.croppingVertical
                }.let {
                    Size(it.first, it.second)
                }
            }
        }
    }
}

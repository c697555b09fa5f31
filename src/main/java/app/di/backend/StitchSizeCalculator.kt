/*
 * Turns the measured single-strip size into the canvas size of a grid of targetChunk columns, or
 * rows for HORIZONTAL. It inherits measureImage from StitcherBase and returns null whenever that
 * does. squareBitmap in ChunkStitcherImpl calls it once per candidate count and again for the
 * chosen one.
 */
package app.di.backend

import android.content.Context
import android.util.Size
import com.seldazo.stitchandshare.domain.entity.ChunkStitcherOptions
import com.seldazo.stitchandshare.domain.entity.Plane
import java.io.File

class StitchSizeCalculator(context: Context) : StitcherBase(context) {
    /**
     * Splits the measured strip into targetChunk columns (or rows for HORIZONTAL). Example,
     * VERTICAL, image 100x1000, 3 chunks, inBetween 10, overflow 20, padding 5/5: width
     * 3*100+2*10+10=330, height (1000+2*20)/3+10=356.
     */
    fun calculateSize(images: List<File>, plane: Plane, options: ChunkStitcherOptions, targetChunk: Int): Size? {
        return measureImage(images, plane, options)?.let { image ->
            when (plane) {
                Plane.VERTICAL -> {
                    val temp = image.width * targetChunk
                    val temp2 = temp + (targetChunk - 1) * options.multiDimensionFileOptions.inBetweenPadding
                    val temp3 = temp2 + options.multiDimensionFileOptions.horizontalPadding * 2
                    // Each column after the first repeats overflowPadding pixels of the strip, so
                    // the strip grows by that much per extra column before being divided.
                    val temp4 = image.height + (targetChunk - 1) * options.multiDimensionFileOptions.overflowPadding
                    // Integer division truncates, e.g. 1040/3 gives 346, and a targetChunk of zero
                    // throws ArithmeticException.
                    val temp5 = temp4 / targetChunk
                    val temp8 = temp5 + options.multiDimensionFileOptions.verticalPadding * 2

                    Size(temp3, temp8)
                }

                Plane.HORIZONTAL -> {
                    // For HORIZONTAL the overflow split runs along width, yet verticalPadding pads
                    // the width and horizontalPadding the height.
                    val temp5 = image.width + (targetChunk - 1) * options.multiDimensionFileOptions.overflowPadding
                    // Same truncating division as the VERTICAL case, here splitting the width.
                    val temp9 = temp5 / targetChunk
                    val temp3 = temp9 + options.multiDimensionFileOptions.verticalPadding * 2
                    val temp = image.height * targetChunk
                    val temp2 = temp + (targetChunk - 1) * options.multiDimensionFileOptions.inBetweenPadding
                    val temp8 = temp2 + options.multiDimensionFileOptions.horizontalPadding * 2

                    Size(temp3, temp8)
                }
            }
        }
    }

}

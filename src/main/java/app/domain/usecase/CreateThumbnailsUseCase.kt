/*
 * Renders a small preview Drawable of a stitched screenshot. createThumbnail reads the
 * screenshot's current value and asks ChunkStitcher for an image of it. The request fixes the
 * first option to true, which is the flag CreateSingleFileUseCase fills from its watermark
 * argument, and sets a 128 by 128 dp size and dp-converted sizes. The stitched file is then
 * decoded into a BitmapDrawable.
 */
package app.domain.usecase

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Size
import app.repository.ChunkStitcher
import app.repository.StitchedScreenshotRepository
import com.seldazo.stitchandshare.domain.entity.ChunkStitcherOptions
import com.seldazo.stitchandshare.domain.entity.MultiDimensionFileOptions
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotLookup
import kotlinx.coroutines.flow.first
import app.BindingAdapters

open class CreateThumbnailsUseCase(
    private val context: Context,
    private val stitchedScreenshotRepository: StitchedScreenshotRepository,
    private val chunkStitcherRepository: ChunkStitcher
) {

    fun dpToPx(dp: Int): Int {
        return BindingAdapters.dpToPx(dp, context)
    }

    /**
     * Returns null when stitching yields no file, while a missing screenshot throws from the !!
     * below.
     */
    suspend fun createThumbnail(screenshotLookup: StitchedScreenshotLookup, highQuality: Boolean): Drawable? {
        val screenshot = stitchedScreenshotRepository.observeScreenshot(screenshotLookup).first()!!
        return chunkStitcherRepository.stitchChunks(screenshot.reference.id, ChunkStitcherOptions(
            true,
            highQuality,
            screenshot.cropping,
            Size(dpToPx(128), dpToPx(128)),
            MultiDimensionFileOptions(
                dpToPx(12),
                dpToPx(12),
                dpToPx(48),
                dpToPx(48),
                0
            )
        ))?.let {
            BitmapDrawable(
                context.resources,
                BitmapFactory.decodeFile(it.absolutePath).apply {
                   // Giving the bitmap the display's density means the drawable is not rescaled
                   // when drawn, so its pixels match the dp sizes converted above.
                   density = context.resources.displayMetrics.densityDpi
                }
            )
        }
    }
}

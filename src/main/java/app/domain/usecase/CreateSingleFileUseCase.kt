package app.domain.usecase

import android.content.Context
import android.net.Uri
import android.util.Size
import androidx.core.content.FileProvider
import app.repository.ChunkStitcher
import app.repository.ShareController
import app.repository.StitchedScreenshotRepository
import com.seldazo.stitchandshare.domain.entity.ChunkStitcherOptions
import com.seldazo.stitchandshare.domain.entity.MultiDimensionFileOptions
import com.seldazo.stitchandshare.domain.entity.ShareIntention
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotLookup
import kotlinx.coroutines.flow.first
import app.BindingAdapters

open class CreateSingleFileUseCase(
    private val context: Context,
    private val stitchedScreenshotRepository: StitchedScreenshotRepository,
    private val creditRepository: ShareController,
    private val chunkStitcherRepository: ChunkStitcher
) {

    fun dpToPx(dp: Int): Int {
        return BindingAdapters.dpToPx(dp, context)
    }

    /**
     * Throws if the lookup's first emission is null. When credits are used, the screenshot is
     * deleted before the Uri is returned, so only the stitched file stays valid.
     */
    suspend fun createSingleFile(screenshotLookup: StitchedScreenshotLookup, watermark: Boolean, highQuality: Boolean): Uri {
        val screenshot = stitchedScreenshotRepository.observeScreenshot(screenshotLookup).first()!!
        // Passing null where thumbnails pass a Size leaves the output at full size. The 16 + 32 dp
        // value keeps its parts visible rather than folding them into 48.
        val file = chunkStitcherRepository.stitchChunks(screenshot.reference.id, ChunkStitcherOptions(
            watermark,
            highQuality,
            screenshot.cropping,
            Size(Int.MAX_VALUE, Int.MAX_VALUE),
            MultiDimensionFileOptions(
                dpToPx(12),
                dpToPx(12),
                dpToPx(16 + 32),
                dpToPx(16),
                -1
            )
        ))
        checkNotNull(file)

        // Sharing is charged only after the file has been stitched, so a stitching failure costs
        // no credits.
        val creditsUsed = creditRepository.shareScreenshot(screenshotLookup, ShareIntention.Image(watermark, highQuality))

        // Deletion and progress happen only when at least one credit was spent; a zero result
        // leaves the screenshot in place.
        if(creditsUsed > 0) {
            stitchedScreenshotRepository.deleteScreenshot(screenshot.reference.id)
            creditRepository.setProgress(creditsUsed)
        }

        // The authority is the package name, so the manifest's FileProvider must be registered
        // under that same authority.
        return FileProvider.getUriForFile(context, context.packageName, file)
    }
}

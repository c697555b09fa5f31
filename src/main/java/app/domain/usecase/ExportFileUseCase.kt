package app.domain.usecase

import android.net.Uri
import app.repository.FileStorage
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotLookup

class ExportFileUseCase(
    private val createSingleFileUseCase: CreateSingleFileUseCase,
    private val fileRepository: FileStorage
) {
    /**
     * Builds the shareable file first, which may spend credits and delete the screenshot, then
     * copies that Uri into storage.
     */
    suspend fun export(screenshotLookup: StitchedScreenshotLookup, watermark: Boolean, highEnd: Boolean): Uri {
        return createSingleFileUseCase.createSingleFile(screenshotLookup, watermark, highEnd).let {
            checkNotNull(fileRepository.copyUriToFile(it))
        }
    }
}

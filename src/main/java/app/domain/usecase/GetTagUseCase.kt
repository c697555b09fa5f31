package app.domain.usecase

import app.repository.StitchedScreenshotRepository
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotLookup

/**
 * The tag of the looked-up screenshot, null while it has none.
 */
class GetTagUseCase(
    private val stitchedScreenshotRepository: StitchedScreenshotRepository,
) {
    operator fun invoke(lookup: StitchedScreenshotLookup) = TagFlow(stitchedScreenshotRepository.observeScreenshot(lookup))
}

package app.domain.usecase

import app.repository.StitchedScreenshotRepository

/**
 * Carries the screenshot repository as a single injectable value.
 */
class ScreenshotRepositoryWrapper(
    val stitchedScreenshotRepository: StitchedScreenshotRepository
) {
    suspend operator fun invoke(reference: com.seldazo.stitchandshare.domain.entity.StitchedScreenshotReference) =
        stitchedScreenshotRepository.deleteScreenshot(reference.id)
}

package app.domain.usecase

import app.repository.StitchedScreenshotRepository

/**
 * Carries the screenshot repository as a single injectable value.
 */
class ScreenshotRepositoryWrapper(
    val stitchedScreenshotRepository: StitchedScreenshotRepository
) {
    // archiveScreenshot removes the rows and the files; deleteScreenshot(id) only marks credits spent
    suspend operator fun invoke(reference: com.seldazo.stitchandshare.domain.entity.StitchedScreenshotReference) =
        stitchedScreenshotRepository.archiveScreenshot(reference)
}

/*
 * Builds a StitchedScreenshotReference from the repository's current screenshot count, with null
 * as its second argument.
 */
package app.domain.usecase

import app.repository.StitchedScreenshotRepository
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotReference

class CreateEmptyStitchedScreenshotsUseCase(private val stitchedScreenshotRepository: StitchedScreenshotRepository) {


    /**
     * The count is read again on every call, so each reference reflects the repository's count at
     * that moment.
     */
    suspend operator fun invoke() = StitchedScreenshotReference(
        stitchedScreenshotRepository.countScreenshots(),
        null
    )
}

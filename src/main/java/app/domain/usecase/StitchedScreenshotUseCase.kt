/*
 * Returns the repository's stream for one stitched screenshot lookup, unchanged, to whoever
 * invokes the use case.
 */
package app.domain.usecase

import app.repository.StitchedScreenshotRepository
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotLookup

class StitchedScreenshotUseCase(
    private val stitchedScreenshotRepository: StitchedScreenshotRepository,
) {
    operator fun invoke(lookup: StitchedScreenshotLookup) = stitchedScreenshotRepository.observeScreenshot(lookup)
}

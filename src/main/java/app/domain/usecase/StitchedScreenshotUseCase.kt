package app.domain.usecase

import app.repository.StitchedScreenshotRepository

/**
 * Holds the StitchedScreenshotRepository dependency and exposes no members of its own.
 */
class StitchedScreenshotUseCase(
    private val stitchedScreenshotRepository: StitchedScreenshotRepository,
)

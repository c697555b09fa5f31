/*
 * Holds one StitchedScreenshotRepository, exposed as a public property.
 */
package app.domain.usecase

import app.repository.StitchedScreenshotRepository

class ScreenshotRepositoryProvider(
    val stitchedScreenshotRepository: StitchedScreenshotRepository
)

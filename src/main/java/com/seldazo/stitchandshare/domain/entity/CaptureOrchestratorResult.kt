/*
 * Holds the result of a capture run as a sealed type. SuccessWithFaults extends the open Success,
 * so checks for Success also match it, and it adds the percentage of screenshots used.
 */
package com.seldazo.stitchandshare.domain.entity

sealed class CaptureOrchestratorResult {
    open class Success(
        open val screenshotCollection: ScreenshotCollection,
        open val rowPadding: Int,
    ) : CaptureOrchestratorResult()

    class SuccessWithFaults(
        override val screenshotCollection: ScreenshotCollection,
        override val rowPadding: Int,
        val percentageScreenshotsUsed: Float,
    ): Success(screenshotCollection, rowPadding)
}

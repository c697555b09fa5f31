package app.dalladex

import com.seldazo.stitchandshare.domain.entity.ManualStitchedScreenshot

/**
 * Rows of the manual-stitching list: a screenshot, or the instructions row while the list is empty.
 */
sealed class DallaDexItem {
    data class Screenshot(val screenshot: ManualStitchedScreenshot) : DallaDexItem()

    object Idle : DallaDexItem()
}

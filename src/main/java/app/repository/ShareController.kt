/*
 * Declares sharing a stitched screenshot with an intention, which returns an Int, plus suspending
 * share sync and a progress setter.
 */
package app.repository

import com.seldazo.stitchandshare.domain.entity.ShareIntention
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotLookup

interface ShareController {
    suspend fun shareScreenshot(
        item: StitchedScreenshotLookup,
        intention: ShareIntention
    ): Int

    suspend fun syncShares()

    fun setProgress(progress: Int)
}

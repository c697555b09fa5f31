/*
 * Feeds a LiveData builder the view model's alternate item list while cropping, and the normal
 * list otherwise.
 */
package app.feature.cropping

import androidx.lifecycle.LiveDataScope
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotItem

suspend inline fun LiveDataScope<List<StitchedScreenshotItem?>>.observeScreenshotItemsCoroutine(
    viewModel: CroppingViewModel,
    cropMode: CropMode?
  ) {
    // emitSource drops the earlier source, so only the latest mode's list reaches observers.
    emitSource(
      when (cropMode) {
        null, CropMode.NONE -> viewModel.screenshotItems
        CropMode.CROPPING -> viewModel.screenshotItemsAlt
      }
    )
  }

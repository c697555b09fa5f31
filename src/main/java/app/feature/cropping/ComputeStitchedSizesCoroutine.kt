/*
 * Emits the sizes the view model computes for a stitched screenshot into a LiveData builder block.
 */
package app.feature.cropping

import androidx.lifecycle.LiveDataScope
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshot
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotSizes

suspend inline fun LiveDataScope<StitchedScreenshotSizes>.computeStitchedSizesCoroutine(
    viewModel: CroppingViewModel,
    item1: StitchedScreenshot?,
  ) {
    // A null screenshot emits nothing, so observers keep their previous sizes.
    if (item1 == null) return
    emit(
      viewModel.getStitchedStitchedScreenshotSizes(item1)
    )
  }

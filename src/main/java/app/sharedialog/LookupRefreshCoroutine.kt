package app.sharedialog

import androidx.lifecycle.LiveDataScope
import app.domain.usecase.CreateThumbnailsUseCase
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotLookup

internal suspend fun LiveDataScope<ImageBitmap?>.lookupRefresh(lookup: StitchedScreenshotLookup, createThumbnailsUseCase: CreateThumbnailsUseCase) {
	// Same as lookupFetch except the flag passed is true.
	emit(createThumbnailsUseCase.createThumbnail(lookup, true))
}

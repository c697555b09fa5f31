package app.sharedialog

import androidx.lifecycle.LiveDataScope
import app.domain.usecase.CreateThumbnailsUseCase
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotLookup

internal suspend fun LiveDataScope<ImageBitmap?>.lookupFetch(lookup: StitchedScreenshotLookup, createThumbnailsUseCase: CreateThumbnailsUseCase) {
	// Same as lookupRefresh except the flag passed is false.
	emit(createThumbnailsUseCase.createThumbnail(lookup, false))
}

/*
 * Emits a thumbnail for the lookup into a LiveData builder; passing false to createThumbnail is
 * what sets it apart from lookupRefresh.
 */
package app.sharedialog

import android.graphics.drawable.Drawable

import androidx.lifecycle.LiveDataScope
import app.domain.usecase.CreateThumbnailsUseCase
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotLookup

internal suspend fun LiveDataScope<Drawable?>.lookupFetch(lookup: StitchedScreenshotLookup, createThumbnailsUseCase: CreateThumbnailsUseCase) {
	emit(createThumbnailsUseCase.createThumbnail(lookup, false))
}

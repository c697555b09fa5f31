/*
 * Works like lookupFetch but passes true to createThumbnail, emitting the resulting drawable,
 * possibly null, into the LiveData builder.
 */
package app.sharedialog

import android.graphics.drawable.Drawable

import androidx.lifecycle.LiveDataScope
import app.domain.usecase.CreateThumbnailsUseCase
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotLookup

internal suspend fun LiveDataScope<Drawable?>.lookupRefresh(lookup: StitchedScreenshotLookup, createThumbnailsUseCase: CreateThumbnailsUseCase) {
	emit(createThumbnailsUseCase.createThumbnail(lookup, true))
}

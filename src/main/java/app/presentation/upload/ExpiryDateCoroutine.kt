package app.presentation.upload

import app.domain.usecase.GetDefaultExpiryDateUseCase
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotLookup
import androidx.lifecycle.LiveDataScope

/**
 * Emits the default expiry date for the given screenshot lookup.
 */
internal suspend fun LiveDataScope<Any?>.expiryDateCoroutine(getDefaultExpiryDate: GetDefaultExpiryDateUseCase, lookup: StitchedScreenshotLookup) {
    // Suspends until the expiry date is computed; b emits it to the receiver once.
    val expiryDate = getDefaultExpiryDate(lookup)
    emit(expiryDate)
}

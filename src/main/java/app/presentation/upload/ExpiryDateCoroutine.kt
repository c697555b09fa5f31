package app.presentation.upload

import app.mobile.android.domain.usecase.GetDefaultExpiryDate
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotLookup
import androidx.lifecycle.LiveDataScope

/**
 * Emits the default expiry date for the given screenshot lookup.
 */
internal suspend fun LiveDataScope<Any?>.expiryDateCoroutine(getDefaultExpiryDate: GetDefaultExpiryDate, lookup: StitchedScreenshotLookup) {
    // Suspends until the expiry date is computed; b emits it to the receiver once.
    val expiryDate = getDefaultExpiryDate.getExpiryDate(lookup)
    emit(expiryDate)
}

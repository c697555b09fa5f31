package app.presentation.upload

import app.mobile.android.domain.usecase.GetDefaultExpiryDate
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotLookup
import s.p.z_2

/**
 * Emits the default expiry date for the given screenshot lookup.
 */
internal suspend fun z_2<Any?>.expiryDateCoroutine(getDefaultExpiryDate: GetDefaultExpiryDate, lookup: StitchedScreenshotLookup) {
    // Suspends until the expiry date is computed; b emits it to the receiver once.
    val expiryDate = getDefaultExpiryDate.getExpiryDate(lookup)
    b(expiryDate)
}

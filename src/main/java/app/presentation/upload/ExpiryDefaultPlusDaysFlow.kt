package app.presentation.upload

import com.seldazo.stitchandshare.domain.entity.ExpiryIntention
import java.util.Date
import app.BindingAdapters
import app.shared.extensions.firstNonNull

suspend fun ExpiryDefaultPlusDaysFlow(
  owner: BaseUploadStitchedScreenshotViewModel,
  days: Int
) {
  // Waits for the default expiry date, then moves it forward by the given number of days.
  val baseExpiryDate: Date = owner.defaultExpiryDate.firstNonNull()
  owner.setExpiryIntention(ExpiryIntention.Delete(BindingAdapters.plusDays(baseExpiryDate, days)))
}

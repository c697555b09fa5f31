package app.presentation.upload

import com.seldazo.stitchandshare.domain.entity.ExpiryIntention
import java.util.Date
import s.b.k.t_2

internal suspend fun ExpiryDefaultPlusDaysFlow(
  owner: BaseUploadStitchedScreenshotViewModel,
  days: Int
) {
  // Waits for the default expiry date, then moves it forward by the given number of days.
  val baseExpiryDate: Date = t_2.X(owner.defaultExpiryDate)
  owner.setExpiryIntention(ExpiryIntention.Delete(t_2.t1(baseExpiryDate, days)))
}

/*
 * Computes an expiry date for a stitched screenshot: its tag's upload date, or the current time
 * when there is no tag, no matching tag or no upload date, plus the account's default expiry
 * period.
 */
package app.domain.usecase

import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotLookup
import app.repository.BillingRepository
import app.repository.TagWorkerManager
import app.BindingAdapters
import kotlinx.coroutines.flow.first
import java.util.Date

class GetDefaultExpiryDateUseCase(
    private val accountRepository: BillingRepository,
    private val tagRepository: TagWorkerManager
) {

    suspend fun defaultExpiryPeriod(): Long {
        return accountRepository.observeAccount().first().defaultExpiryPeriod
    }

    suspend operator fun invoke(stitchedScreenshot: StitchedScreenshotLookup): Date {
        val expiryDate =
            stitchedScreenshot.tagId?.let { tagId ->
                tagRepository.findTag(tagId)
            }?.uploadDate ?: Date()

        val defaultExpiryPeriod = defaultExpiryPeriod()
        // The period is added in place to the Date's millisecond time, e.g. 1,000 ms plus a period
        // of 500 gives 1,500 before normalizing.
        expiryDate.time = defaultExpiryPeriod + expiryDate.time
        return BindingAdapters.normalizeDate(expiryDate)
    }
}

/*
 * Calls the share controller's shareScreenshot for the lookup and intention and wraps the returned
 * Int in a Result.
 */
package app.domain.usecase

import app.repository.ShareController
import com.seldazo.stitchandshare.domain.entity.ShareIntention
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotLookup
import timber.log.Timber

internal class GetCreditsRequiredUseCase(
    private val creditRepository: ShareController
) {
    suspend operator fun invoke(
        lookup: StitchedScreenshotLookup,
        intention: ShareIntention
    ): Result<Int> = try {
        Result.success(creditRepository.shareScreenshot(lookup, intention))
    } catch (e: Exception) {
        // Exceptions are logged at info level and returned as a failure, not thrown.
        Timber.i(e)
        Result.failure(e)
    }
}

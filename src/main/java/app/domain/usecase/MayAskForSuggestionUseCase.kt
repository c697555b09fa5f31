/*
 * Produces a cold Boolean flow that tells callers whether to ask the user for a suggestion. If no
 * activity resolves an ACTION_SENDTO mailto intent, it emits false once and completes. Otherwise
 * it resets the proposal store and emits true while the notifications and high-quality settings
 * are both off and the stitched screenshot count is at least getUpdatedAt's value.
 */
package app.domain.usecase

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.repository.PurchaseProposalStore
import app.repository.ShareSettings
import app.repository.StitchedScreenshotRepository
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

class MayAskForSuggestionUseCase(
    private val context: Context,
    private val constantsRepository: PurchaseProposalStore,
    private val settingsRepository: ShareSettings,
    private val stitchedScreenshotRepository: StitchedScreenshotRepository,
) {

    /**
     * Nothing runs until the flow is collected, and each new collector repeats the intent check
     * and the reset.
     */
    operator fun invoke() =
        flow {
            // Never ask when no app can handle a mailto: intent
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:")
            }
            // resolveActivity returns null when no installed activity matches the intent, so
            // callers then get exactly one false.
            if (intent.resolveActivity(context.packageManager) == null) {
                emit(false)
                // Returning here skips the reset, so the store is left untouched whenever no mail
                // handler exists.
                return@flow
            }
            constantsRepository.reset()
            // A null setting counts as off, because only == true counts as on. With notifications
            // null, high quality false, a count of 5 and getUpdatedAt returning 5, the emitted
            // value is true. getUpdatedAt is read again on every emission, and nothing is emitted
            // until all three flows have produced a value.
            settingsRepository.observeNotifications()
                .combine(settingsRepository.observeHighQuality()) { notifications, highQuality ->
                    notifications == true || highQuality == true
                }
                .combine(
                    stitchedScreenshotRepository.observeCount()
                ) { notificationsOrHighQuality, screenshotCount ->
                    !notificationsOrHighQuality && screenshotCount >= constantsRepository.getUpdatedAt()
                }
                .collect { emit(it) }
        }
}

/*
 * Emits true when neither the watermark nor the compress-on-share setting is on and the stitched
 * screenshot count has reached the store's getTimestamp value, and false otherwise. Each
 * collection first resets the store, then combines the three repository flows and re-emits every
 * combined result.
 */
package app.domain.usecase

import app.repository.PurchaseProposalStore
import app.repository.ShareSettings
import app.repository.StitchedScreenshotRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

class MayAskForImproveAlgorithmUseCase(
    private val constantsRepository: PurchaseProposalStore,
    private val settingsRepository: ShareSettings,
    private val stitchedScreenshotRepository: StitchedScreenshotRepository,
) {


    operator fun invoke(): Flow<Boolean> = flow {
        constantsRepository.reset()

        // Only an explicit true counts as on, so a null setting counts as off. combine emits
        // nothing until both settings flows, and then the count flow, have each produced a value.
        // getTimestamp is called inside the lambda, so it is read again on every combined
        // emission.
        settingsRepository.observeWatermark().combine(
            settingsRepository.observeCompressOnShare()
        ) { watermark, compress -> watermark == true || compress == true }
            .combine(stitchedScreenshotRepository.observeCount()) { watermarkOrCompress, screenshotCount ->
                !watermarkOrCompress && screenshotCount >= constantsRepository.getTimestamp()
            }
            .collect { emit(it) }
    }
}

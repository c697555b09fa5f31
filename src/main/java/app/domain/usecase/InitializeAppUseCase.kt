/*
 * Runs the app's startup steps one after another; each is awaited before the next begins, and an
 * exception from any step skips the rest and propagates to the caller.
 */
package app.domain.usecase

import app.repository.BillingRepository
import app.repository.PurchaseProposalStore
import app.repository.ShareController
import app.repository.StitchedScreenshotRepository
import app.repository.TagWorkerManager
import kotlinx.coroutines.flow.first

class InitializeAppUseCase(
    private val accountRepository: BillingRepository,
    private val tagRepository: TagWorkerManager,
    private val creditRepository: ShareController,
    private val constantsRepository: PurchaseProposalStore,
    private val stitchedScreenshotRepository: StitchedScreenshotRepository
) {

    suspend operator fun invoke() {
        constantsRepository.sync()
        // Suspends until the account flow emits once; the value is discarded.
        accountRepository.observeAccount().first()
        tagRepository.cancelAll()
        creditRepository.syncShares()
        stitchedScreenshotRepository.clearAll()
        stitchedScreenshotRepository.refreshAll()
    }
}

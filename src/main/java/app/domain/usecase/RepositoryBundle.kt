/*
 * Groups a Context, a purchase proposal store, share settings and the stitched screenshot
 * repository into one object, with each exposed as a public property.
 */
package app.domain.usecase

import android.content.Context
import app.repository.PurchaseProposalStore
import app.repository.ShareSettings
import app.repository.StitchedScreenshotRepository

class RepositoryBundle(
    val context: Context,
    val constantsRepository: PurchaseProposalStore,
    val settingsRepository: ShareSettings,
    val stitchedScreenshotRepository: StitchedScreenshotRepository
)

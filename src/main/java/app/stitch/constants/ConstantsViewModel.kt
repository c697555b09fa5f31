/*
 * Holds the product ids from the purchase proposal store, read once when the view model is built,
 * for the constants screen to list.
 */
package app.stitch.constants

import app.presentation.upload.ObservingViewModel
import app.repository.PurchaseProposalStore

class ConstantsViewModel(constantsRepository: PurchaseProposalStore) : ObservingViewModel() {

    val constants = constantsRepository.getProductIds()

}

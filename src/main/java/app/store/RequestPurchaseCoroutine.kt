/*
 * Requests a purchase of one product through the view model's use case; StoreViewModel launches
 * this inside its own scope.
 */
package app.store

import android.app.Activity

class RequestPurchaseCoroutine(
    private val viewModel: StoreViewModel,
    private val activity: Activity,
    private val productId: String
) {
    suspend fun requestPurchase() {
        viewModel.requestPurchaseUseCase(activity, productId)
    }
}

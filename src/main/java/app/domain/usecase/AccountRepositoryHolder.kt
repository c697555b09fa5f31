/*
 * Wraps a BillingRepository so that calling this holder with an activity and a product id starts
 * the purchase of that product.
 */
package app.domain.usecase

import android.app.Activity
import app.repository.BillingRepository

class AccountRepositoryHolder(
    val accountRepository: BillingRepository
) {
    suspend operator fun invoke(activity: Activity, productId: String) = accountRepository.purchase(activity, productId)
}

/*
 * Passes the billing repository's purchase observation straight through; purchases() itself does
 * not suspend.
 */
package app.domain.usecase

import app.repository.BillingRepository

class GetPurchasesUseCase(private val accountRepository: BillingRepository) {
    fun purchases() = accountRepository.observePurchases()
}

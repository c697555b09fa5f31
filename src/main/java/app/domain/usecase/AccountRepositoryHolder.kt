package app.domain.usecase

import app.repository.BillingRepository

/**
 * Carries the billing repository as a single injectable value.
 */
class AccountRepositoryHolder(
    val accountRepository: BillingRepository
)

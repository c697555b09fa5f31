/*
 * Exposes the billing repository's account stream unchanged, as a Flow of Account values.
 */
package app.domain.usecase

import app.repository.BillingRepository
import com.seldazo.stitchandshare.domain.entity.Account
import kotlinx.coroutines.flow.Flow

class AccountUseCase(private val accountRepository: BillingRepository) {

    fun observeAccount(): Flow<Account> {
        return accountRepository.observeAccount()
    }
}

package app.data.repository

import com.seldazo.stitchandshare.domain.entity.Account

/**
 * Returns a copy of the account with only enabled replaced, whichever Account subtype is passed
 * in.
 */
class ObserveAccountLambda : suspend (Account, Boolean) -> Account {

    override suspend fun invoke(account: Account, enabled: Boolean): Account {
        return when (account) {
            is Account.Basic -> account.copy(enabled = enabled)
            is Account.Credit -> account.copy(enabled = enabled)
        }
    }
}

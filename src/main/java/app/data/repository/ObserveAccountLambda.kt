package app.data.repository

import com.seldazo.stitchandshare.domain.entity.Account

/**
 * Returns a copy of the account with only isPremium replaced, whichever Account subtype is passed
 * in.
 */
class ObserveAccountLambda : suspend (Account, Boolean) -> Account {

    override suspend fun invoke(account: Account, enabled: Boolean): Account {
        return when (account) {
            is Account.Basic -> account.copy(isPremium = enabled)
            is Account.Credit -> account.copy(isPremium = enabled)
        }
    }
}

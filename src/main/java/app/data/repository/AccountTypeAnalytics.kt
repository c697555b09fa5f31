/*
 * Collects Account values, logs three analytics text events per account, then forwards the account
 * to the repository's accountFlow.
 */
package app.data.repository

import app.shared.extensions.CapitalizeFirstLetter
import com.seldazo.stitchandshare.domain.entity.Account
import kotlinx.coroutines.flow.FlowCollector

class AccountTypeAnalytics(private val accountRepositoryImpl: AccountRepositoryImpl) :
    FlowCollector<Account> {
    override suspend fun emit(value: Account) {
        // Splits the class name at lower-to-upper case boundaries and joins the pieces with
        // underscores after CapitalizeFirstLetter, so FreeTrialAccount splits into Free, Trial and
        // Account.
        val accountName = value.javaClass.simpleName
            .split(Regex("(?<=[a-z])(?=[A-Z])"))
            .joinToString(separator = "_", transform = String::CapitalizeFirstLetter)
        accountRepositoryImpl.analytics.logTextEvent("account_type", accountName)
        accountRepositoryImpl.analytics.logTextEvent("premium", value.isPremium.toString())
        accountRepositoryImpl.analytics.logTextEvent(
            "billing_available",
            value.isBillingAvailable.toString()
        )
        accountRepositoryImpl.accountFlow.send(value)
    }

}

/*
 * Backs the store screen. It exposes the account, and maps the purchases flow into StoreItem rows
 * for StoreAdapter. It also combines the account with tokenRequirement to compute how many credits
 * are missing. requestPurchase runs in viewModelScope, so a purchase in flight is cancelled when
 * the ViewModel is cleared.
 */
package app.store

import android.app.Activity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

import android.util.Pair
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.domain.usecase.AccountRepositoryHolder
import app.domain.usecase.AccountUseCase
import app.domain.usecase.GetPurchasesUseCase
import com.seldazo.stitchandshare.domain.entity.Account
import com.seldazo.stitchandshare.domain.entity.InAppPurchase
import app.runner.PairSource

class StoreViewModel(
    getAccount: AccountUseCase,
    getPurchases: GetPurchasesUseCase,
    val requestPurchaseUseCase: AccountRepositoryHolder
) : ViewModel() {

    val account: LiveData<Account> = getAccount.observeAccount().asLiveData()
    val purchases: LiveData<List<StoreItem>> =
            Transformations.map(getPurchases.purchases().asLiveData(), PurchasesMapper())
    /**
     * Set from outside; missingTokens stays null until both this and account have values.
     */
    val tokenRequirement = MutableLiveData<Int>()

    fun requestPurchase(activity: Activity, productId: String) {
        // The coroutine keeps a reference to the activity until requestPurchase returns.
        viewModelScope.launch { RequestPurchaseCoroutine(this@StoreViewModel, activity, productId).requestPurchase() }
    }
    val missingTokens: LiveData<Int?> =
            Transformations.map(PairSource(account, tokenRequirement), MissingTokensMapper())

    /**
     * A null account or requirement yields null. Non-credit accounts count as 0 available, so the
     * full requirement is missing. Otherwise the result is required minus available, floored at 0:
     * required 5 with 3 available gives 2, and with 8 available gives 0.
     */
    class MissingTokensMapper : Function<Pair<Account, Int>, Int?> {
        override fun apply(input: Pair<Account, Int>): Int? {
            val availableCredits = when (val it = input.first) {
                is Account.Credit -> it.availableCredits
                null -> return null
                else -> 0
            }
            val requiredCredits = input.second ?: return null

            return (requiredCredits - availableCredits).let {
                when {
                    it > 0 -> it
                    else -> 0
                }
            }
        }
    }

    /**
     * An empty list becomes a single Unavailable row. Unknown purchase subtypes are dropped, so a
     * non-empty input with none recognised yields an empty list rather than Unavailable.
     */
    class PurchasesMapper : Function<List<InAppPurchase>, List<StoreItem>> {
        override fun apply(input: List<InAppPurchase>): List<StoreItem> {
            if (input.isEmpty()) return listOf(StoreItem.Unavailable)
            return input.mapNotNull {
                when (it) {
                    is InAppPurchase.Credits -> StoreItem.Credits(it)
                    is InAppPurchase.Premium -> StoreItem.Premium(it)
                    else -> null
                }
            }
        }
    }
}

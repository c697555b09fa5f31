/*
 * Exposes AccountRepositoryImpl.filterPurchases as a suspend function value, forwarding purchases
 * and account and returning its list.
 */
package app.data.repository

import com.seldazo.stitchandshare.domain.entity.Account
import com.seldazo.stitchandshare.domain.entity.InAppPurchase

class FilterPurchasesReference(
    private val accountRepository: AccountRepositoryImpl
) : suspend (List<InAppPurchase>, Account) -> List<InAppPurchase> by accountRepository::filterPurchases

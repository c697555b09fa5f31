/*
 * Exposes AccountRepositoryImpl.combinePurchases as a suspend function value that hands each
 * purchase list to it.
 */
package app.data.repository

import com.seldazo.stitchandshare.domain.entity.Account
import com.seldazo.stitchandshare.domain.entity.InAppPurchase

class CombinePurchasesReference(
    private val accountRepository: AccountRepositoryImpl
) : suspend (List<InAppPurchase>) -> Unit by accountRepository::combinePurchases

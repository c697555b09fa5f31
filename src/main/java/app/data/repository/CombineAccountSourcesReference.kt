/*
 * Exposes AccountRepositoryImpl.combineAccountSources as a suspend function value, passing both
 * nullable sources straight through to it.
 */
package app.data.repository

import app.billing.data.BillingDataSource
import app.firestore.model.FirestoreUser
import com.seldazo.stitchandshare.domain.entity.Account

class CombineAccountSourcesReference(private val accountRepository: AccountRepositoryImpl) :
    suspend (FirestoreUser?, BillingDataSource?) -> Account by accountRepository::combineAccountSources

/*
 * Declares billing access: the account and purchase list as flows, plus a suspending purchase that
 * needs the current Activity.
 */
package app.repository

import android.app.Activity
import com.seldazo.stitchandshare.domain.entity.Account
import com.seldazo.stitchandshare.domain.entity.InAppPurchase
import kotlinx.coroutines.flow.Flow

interface BillingRepository {
    fun observeAccount(): Flow<Account>
    fun observePurchases(): Flow<List<InAppPurchase>>
    suspend fun purchase(activity: Activity, productId: String)
}

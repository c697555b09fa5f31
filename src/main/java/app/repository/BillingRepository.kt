package app.repository

import android.app.Activity
import com.seldazo.stitchandshare.domain.entity.Account
import com.seldazo.stitchandshare.domain.entity.InAppPurchase
import p.a.k2.c

/**
 * Flows of account and purchase state; purchase needs an activity so it can show the flow.
 */
interface BillingRepository {
    fun observeAccount(): c<Account>
    fun observePurchases(): c<List<InAppPurchase>>
    suspend fun purchase(activity: Activity, productId: String)
}

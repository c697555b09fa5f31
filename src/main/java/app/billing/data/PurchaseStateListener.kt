package app.billing.data

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.seldazo.stitchandshare.domain.entity.InAppPurchaseState

class PurchaseStateListener(
    private val tracker: BillingDataSource,
    private val purchase: Purchase
) : ConsumeResponseListener {
    override fun onConsumeResponse(result: BillingResult, s: String) {
        // Response code 0 means the consume succeeded; any other result leaves the stored state
        // unchanged.
        if (result.responseCode == 0) {
            // A consumed item can be bought again, so its SKU is marked available.
            tracker.purchaseStates[purchase.sku] = InAppPurchaseState.AVAILABLE
            tracker.purchaseStateChannel.run {
                // The whole state map is offered only while the channel is open for sending.
                if (!isClosedForSend)
                    trySend(tracker.purchaseStates)
            }
        }
    }
}

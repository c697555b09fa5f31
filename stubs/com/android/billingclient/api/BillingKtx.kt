// Stand-in for Play Billing 3.x's billing-ktx: the suspend extensions querySkuDetails and queryPurchaseHistory
// and their results SkuDetailsResult and PurchaseHistoryResult, answered by StandInPlayStore.
package com.android.billingclient.api

data class SkuDetailsResult(val billingResult: BillingResult, val skuDetailsList: List<SkuDetails>?)

data class PurchaseHistoryResult(val billingResult: BillingResult, val purchaseHistoryRecordList: List<PurchaseHistoryRecord>?)

suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams): SkuDetailsResult = result().let {
    SkuDetailsResult(it, if (it.responseCode == BillingClient.BillingResponseCode.OK) StandInPlayStore.skuDetails(params.skusList, params.skuType) else null)
}

suspend fun BillingClient.queryPurchaseHistory(skuType: String): PurchaseHistoryResult = result().let {
    PurchaseHistoryResult(it, if (it.responseCode == BillingClient.BillingResponseCode.OK) StandInPlayStore.history(skuType) else null)
}

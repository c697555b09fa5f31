// Stand-in for Play Billing 3.x (com.android.billingclient:billing): BillingClient (+ Builder, BillingResponseCode,
// SkuType), BillingResult, BillingClientStateListener, PurchasesUpdatedListener, ConsumeResponseListener,
// SkuDetailsParams, BillingFlowParams and ConsumeParams. It talks to StandInPlayStore in this process, which holds
// no purchase unless a test's own call makes one: the client answers unpaid, and launchBillingFlow grants nothing.
// Listeners are called on the main thread, as with the real library.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class BillingClient private constructor(private val listener: PurchasesUpdatedListener) {
    @Volatile
    private var connected = false

    fun isReady() = connected

    fun startConnection(listener: BillingClientStateListener) {
        connected = true
        StandInPlayStore.clients += this
        post { listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK)) }
    }

    fun endConnection() {
        connected = false
        StandInPlayStore.clients -= this
    }

    /** There is no store screen here to buy from: the flow is never started. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult = when {
        !connected -> BillingResult(BillingResponseCode.SERVICE_DISCONNECTED)
        StandInPlayStore.skuDetails(listOf(params.skuDetails.sku), params.skuDetails.type).isEmpty() ->
            BillingResult(BillingResponseCode.ITEM_UNAVAILABLE, "Unknown product ${params.skuDetails.sku}")
        else -> BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "No Play Store in this process")
    }

    fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        val code = when {
            !connected -> BillingResponseCode.SERVICE_DISCONNECTED
            StandInPlayStore.consume(params.purchaseToken) -> BillingResponseCode.OK
            else -> BillingResponseCode.ITEM_NOT_OWNED
        }
        post { listener.onConsumeResponse(BillingResult(code), params.purchaseToken) }
    }

    fun queryPurchases(skuType: String): Purchase.PurchasesResult =
        if (!connected) Purchase.PurchasesResult(BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), null)
        else Purchase.PurchasesResult(BillingResult(BillingResponseCode.OK), StandInPlayStore.owned(skuType))

    internal fun result() = BillingResult(if (connected) BillingResponseCode.OK else BillingResponseCode.SERVICE_DISCONNECTED)

    internal fun purchased(purchase: Purchase) = post {
        listener.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), mutableListOf(purchase))
    }

    private fun post(action: () -> Unit) {
        Handler(Looper.getMainLooper()).post(action)
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null
        fun enablePendingPurchases() = this
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun build() = BillingClient(requireNotNull(listener) { "Please provide a valid listener for purchases updates." })
    }

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_UNAVAILABLE = 4
        const val ITEM_NOT_OWNED = 8
    }

    object SkuType {
        const val INAPP = "inapp"
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context) = Builder()
    }
}

class BillingResult @JvmOverloads constructor(val responseCode: Int, val debugMessage: String = "")

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}

interface ConsumeResponseListener {
    fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String)
}

class SkuDetailsParams private constructor(val skusList: List<String>, val skuType: String) {
    class Builder internal constructor() {
        private var skus: List<String> = emptyList()
        private var type = ""
        fun setSkusList(skusList: List<String>) = apply { skus = ArrayList(skusList) }
        fun setType(type: String) = apply { this.type = type }
        fun build() = SkuDetailsParams(skus, type)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor(val skuDetails: SkuDetails) {
    class Builder internal constructor() {
        private var skuDetails: SkuDetails? = null
        fun setSkuDetails(skuDetails: SkuDetails) = apply { this.skuDetails = skuDetails }
        fun build() = BillingFlowParams(requireNotNull(skuDetails) { "SkuDetails must be set" })
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class ConsumeParams private constructor(val purchaseToken: String) {
    class Builder internal constructor() {
        private var token: String? = null
        fun setPurchaseToken(purchaseToken: String) = apply { token = purchaseToken }
        fun build() = ConsumeParams(requireNotNull(token) { "Purchase token must be set" })
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

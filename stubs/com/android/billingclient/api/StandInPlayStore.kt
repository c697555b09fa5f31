// Not a Play Billing class: stands in for the Play Store behind the BillingClient stand-in, in this process. Its
// catalogue and purchases are empty: only a test's own call adds a product (addProduct) or makes a purchase
// (purchase), which the connected clients then hear of. The Firebase stand-in's server verifies tokens here.
package com.android.billingclient.api

import org.json.JSONObject
import java.util.UUID
import java.util.concurrent.CopyOnWriteArraySet

object StandInPlayStore {
    private val products = LinkedHashMap<String, SkuDetails>()
    private val owned = LinkedHashMap<String, Purchase>()
    private val history = ArrayList<PurchaseHistoryRecord>()
    internal val clients = CopyOnWriteArraySet<BillingClient>()

    /** Test hook: a product on sale, e.g. addProduct("credits_10", "€1.99", 1_990_000, "EUR"). */
    @Synchronized
    fun addProduct(sku: String, price: String, priceAmountMicros: Long, currencyCode: String, type: String = BillingClient.SkuType.INAPP) {
        products[sku] = SkuDetails(JSONObject().put("productId", sku).put("type", type).put("price", price)
            .put("price_amount_micros", priceAmountMicros).put("price_currency_code", currencyCode).put("title", sku).toString())
    }

    /** Test hook: the user buys [sku] (pending: payment not through yet); the connected clients are told. */
    fun purchase(sku: String, pending: Boolean = false): Purchase {
        val json = JSONObject().put("productId", sku).put("purchaseToken", UUID.randomUUID().toString())
            .put("purchaseState", if (pending) 4 else 0).put("purchaseTime", System.currentTimeMillis()).toString()
        val purchase = Purchase(json, "")
        synchronized(this) {
            owned[purchase.purchaseToken] = purchase
            if (!pending) history += PurchaseHistoryRecord(json, "")
        }
        clients.forEach { it.purchased(purchase) }
        return purchase
    }

    @Synchronized
    fun isGenuine(sku: String, token: String) = history.any { it.sku == sku && it.purchaseToken == token }

    @Synchronized
    fun reset() {
        products.clear(); owned.clear(); history.clear(); clients.clear()
    }

    @Synchronized
    internal fun skuDetails(skus: List<String>, type: String) = products.values.filter { it.sku in skus && it.type == type }

    @Synchronized
    internal fun owned(type: String) = owned.values.filter { type == (products[it.sku]?.type ?: BillingClient.SkuType.INAPP) }

    @Synchronized
    internal fun history(type: String) = history.filter { type == (products[it.sku]?.type ?: BillingClient.SkuType.INAPP) }

    @Synchronized
    internal fun consume(token: String) = owned[token]?.takeIf { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        ?.let { owned.remove(token) } != null
}

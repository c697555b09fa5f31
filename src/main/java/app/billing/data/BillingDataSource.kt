/*
 * Wraps a Play Billing client to connect, load product prices, track in-app purchase states and
 * report purchases to a callback. initialize must be called first. It builds the client, and
 * collecting its flow starts the connection. On each OK setup result it loads SkuDetails,
 * registers the proposals and runs the owned purchases through handlePurchases before emitting
 * this source. Purchases from that query and from onPurchasesUpdated take the same path: it stores
 * state and token per sku, reports each purchase through notifyPurchase and consumes completed
 * ones, pushing changes into two channels with trySend.
 */
package app.billing.data

import android.content.Context
import app.stitch.AnalyticsTracker
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.queryPurchaseHistory
import com.android.billingclient.api.querySkuDetails
import com.seldazo.stitchandshare.domain.entity.InAppPurchase
import com.seldazo.stitchandshare.domain.entity.InAppPurchaseState
import com.seldazo.stitchandshare.domain.entity.PurchaseProposal
import com.seldazo.stitchandshare.domain.entity.PurchaseTokenWrapper
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class BillingDataSource(
    internal val context: Context,
    internal val analytics: AnalyticsTracker
) : PurchasesUpdatedListener {

    /**
     * Assigned as soon as initialize is called, even before its flow is collected; every other
     * method that uses it throws if initialize has not run.
     */
    lateinit var billingClient: BillingClient

    /**
     * Proposals keyed by sku, filled only after a successful setup; notifyPurchase reads their
     * credits from here.
     */
    internal val proposals = hashMapOf<String, PurchaseProposal>()

    /**
     * Price data keyed by sku, filled by querySkuDetails; a sku missing here gives null price
     * arguments to the callback.
     */
    internal val skuDetails = hashMapOf<String, SkuDetails>()

    /**
     * Holds the last token seen per sku; a newer purchase of the same sku overwrites the older
     * token.
     */
    internal val purchaseTokens = hashMapOf<String, String>()

    /**
     * A sku becomes AVAILABLE once its details load and PENDING once a purchase of it is handled;
     * details load first in initialize, so an owned sku ends as PENDING.
     */
    val purchaseStates = hashMapOf<String, InAppPurchaseState>()

    /**
     * Receives each purchase from notifyPurchase; invalidate is true for live or queried purchases
     * and false for history replayed by storeHistoricPurchases.
     */
    var purchaseCallback: ((
        sku: String,
        token: String,
        credits: Int?,
        translatedPrice: String?,
        priceInCurrency: Float?,
        invalidate: Boolean
    ) -> Unit)? = null

    /**
     * Both are rendezvous channels, so each trySend delivers only if a receiver is already waiting
     * and otherwise drops the value without suspending.
     */
    internal var purchaseStateChannel = Channel<Map<String, InAppPurchaseState>>()
    internal var updateSignalChannel = Channel<Unit>()

    var isPremium: Boolean? = null

    suspend fun initialize(purchaseProposals: List<PurchaseProposal>): Flow<BillingDataSource?> {
        // Connects the billing client and emits every setup response code
        val setupResponseCodes = coroutineScope {
            billingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases()
                .setListener(this@BillingDataSource)
                .build()
            // Cold flow: startConnection runs only when the returned flow is collected, and
            // awaitClose keeps the listener registered until the collector cancels.
            callbackFlow<Int> {
                billingClient.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        // Every setup result is emitted, so a repeated setup callback runs the
                        // whole mapping below again.
                        trySend(billingResult.responseCode)
                    }

                    override fun onBillingServiceDisconnected() {
                    }
                })
                awaitClose()
            }
        }
        return setupResponseCodes.map { responseCode ->
            when (responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    run {
                        isPremium = true
                        if (!updateSignalChannel.isClosedForSend) {
                            updateSignalChannel.trySend(Unit)
                        }
                        // Loaded before purchases are handled so notifyPurchase can find prices,
                        // and so owned skus move from AVAILABLE to PENDING rather than the
                        // reverse.
                        querySkuDetails(purchaseProposals.map { it.sku })
                    }
                }
                else -> {
                    isPremium = false
                    // A failed setup emits null and skips registering proposals and querying
                    // purchases.
                    return@map null
                }
            }
            purchaseProposals.forEach { proposals[it.sku] = it }
            // Synchronous query of owned purchases; a null purchasesList is handled as no
            // purchases.
            billingClient.queryPurchases(BillingClient.SkuType.INAPP).run {
                handlePurchases(purchasesList)
            }
            if (!purchaseStateChannel.isClosedForSend) {
                // Sends the map itself, not a copy, so a receiver also sees later changes to it.
                purchaseStateChannel.trySend(purchaseStates)
            }
            this@BillingDataSource
        }
    }

    override fun onPurchasesUpdated(
        result: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        handlePurchases(purchases)
    }

    /**
     * Per purchase the order is: state, token, channel, callback, then consumption of completed
     * purchases.
     */
    private fun handlePurchases(purchases: List<Purchase>?) {
        purchases?.forEach { purchase ->
            purchaseStates[purchase.sku] = InAppPurchaseState.PENDING
            purchaseTokens[purchase.sku] = purchase.purchaseToken
            if (!purchaseStateChannel.isClosedForSend) {
                purchaseStateChannel.trySend(purchaseStates)
            }
            notifyPurchase(purchase.sku, purchase.purchaseToken, true)
            // Only completed purchases are consumed; a pending one is only recorded and reported.
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                val consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                // Consumption finishes asynchronously, so the update signal below goes out before
                // its result arrives.
                billingClient.consumeAsync(consumeParams, PurchaseStateListener(this, purchase))
                if (!updateSignalChannel.isClosedForSend) {
                    updateSignalChannel.trySend(Unit)
                }
            }
        }
    }

    /**
     * Reads the full purchase history; a null record list counts as no purchases and returns
     * false.
     */
    suspend fun fetchIsPremium(): Boolean {
        val purchaseHistoryRecords =
            billingClient.queryPurchaseHistory(BillingClient.SkuType.INAPP).purchaseHistoryRecordList
                ?: emptyList()
        // Any of these SKUs grants premium
        return purchaseHistoryRecords.any {
            // For example, a history holding sku "remove_ads" returns true, and one holding only
            // skus outside this list returns false.
            listOf("1", "2", "3", "5", "10", "premium", "remove_ads", "unlimited_colors").contains(it.sku)
        }
    }

    /** Whether the purchase history holds a premium sku, again on each update signal. */
    fun observeIsPremium(): Flow<Boolean> = flow { LoadIsPremiumCollector(this@BillingDataSource)(this) }

    /** The paid purchase offers with their current states, again on each state change. */
    fun observePurchases(): Flow<List<InAppPurchase.Payed>> = flow { LoadPurchasesCollector(this@BillingDataSource)(this) }

    suspend fun loadHistoricPurchases(): List<PurchaseTokenWrapper> = getHistoricPurchases()

    private suspend fun getHistoricPurchases(): List<PurchaseTokenWrapper> {
        val purchaseHistoryRecords =
            billingClient.queryPurchaseHistory(BillingClient.SkuType.INAPP).purchaseHistoryRecordList
                ?: emptyList()
        return purchaseHistoryRecords.map {
            PurchaseTokenWrapper(
                sku = it.sku,
                purchaseToken = it.purchaseToken
            )
        }
    }

    /**
     * Replays every history record with invalidate false; credits and prices are null for skus not
     * loaded by initialize.
     */
    suspend fun storeHistoricPurchases() {
        for (purchase in getHistoricPurchases()) {
            notifyPurchase(
                sku = purchase.sku,
                token = purchase.purchaseToken,
                invalidate = false
            )
        }
    }

    /**
     * The translatedPrice slot receives the currency code, and priceInCurrency is micros divided
     * by one million, so 1990000 micros gives 1.99f.
     */
    private fun notifyPurchase(sku: String, token: String, invalidate: Boolean) {
        val credits = proposals[sku]?.credits
        val skuDetails = skuDetails[sku]
        purchaseCallback?.invoke(
            sku,
            token,
            credits,
            skuDetails?.priceCurrencyCode,
            skuDetails?.let { it.priceAmountMicros / 1e6f },
            invalidate
        )
    }

    /**
     * A null result list leaves both maps unchanged, and skus not returned keep any earlier
     * details and state.
     */
    private suspend fun querySkuDetails(skuList: List<String>) {
        val skuDetailsParams = SkuDetailsParams.newBuilder()
            .setSkusList(skuList)
            .setType(BillingClient.SkuType.INAPP)
            .build()
        val skuDetailsResult = billingClient.querySkuDetails(skuDetailsParams)
        skuDetailsResult.skuDetailsList?.forEach { skuDetails ->
            this.apply {
                this.skuDetails[skuDetails.sku] = skuDetails
                purchaseStates[skuDetails.sku] = InAppPurchaseState.AVAILABLE
            }
        }
    }
}

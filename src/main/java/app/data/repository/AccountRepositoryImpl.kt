/*
 * Turns a logged-in user's stored credit balance, the billing data source and its premium flag
 * into a stream of Account values, and republishes the store's purchases with a pending mark until
 * each one has a recorded state. The init block starts three coroutines. One initializes billing
 * and publishes each data source it yields. The other two wait for the first non-null source
 * before building the account stream and the purchase stream. Completed purchases reach the
 * billing data source's callback, which hands them to a background worker, and purchase() starts
 * the store's billing flow for one product id.
 */
@file:Suppress("DEPRECATION_ERROR") // the conflated channels stay as written; their asFlow is deprecated at error level
package app.data.repository

import android.app.Activity
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.android.billingclient.api.BillingFlowParams
import com.seldazo.stitchandshare.data.worker.consumePurchaseWorker.AddPurchaseWorker
import com.seldazo.stitchandshare.domain.entity.Account
import com.seldazo.stitchandshare.domain.entity.InAppPurchase
import app.billing.data.BillingDataSource
import app.firestore.model.FirestoreUser
import app.firestore.model.PurchaseState
import app.crop.provider.FirebasePurchaseDataSource
import app.crop.provider.FirebaseUserDataSource
import app.repository.BillingRepository
import app.repository.PurchaseProposalStore
import app.stitch.AnalyticsTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class AccountRepositoryImpl(
    private val firebaseUserDataSource: FirebaseUserDataSource,
    private val firebasePurchaseDataSource: FirebasePurchaseDataSource,
    private val billingDataSource: BillingDataSource,
    private val constantsRepository: PurchaseProposalStore,
    private val workManager: WorkManager,
    internal val analytics: AnalyticsTracker
) : BillingRepository {

    private val coroutineScope = CoroutineScope(Dispatchers.Default + Job())

    /**
     * Conflated channels keep only the latest value, so a new collector of observeAccount or
     * observePurchases first gets the most recent Account or list, if one has been sent.
     */
    internal val accountFlow: ConflatedBroadcastChannel<Account> = ConflatedBroadcastChannel()
    private val billingDataSourceFlow: ConflatedBroadcastChannel<BillingDataSource?> = ConflatedBroadcastChannel()
    private val purchasesFlow: ConflatedBroadcastChannel<List<InAppPurchase>> = ConflatedBroadcastChannel()

    override fun observeAccount(): Flow<Account> {
        return accountFlow.asFlow()
    }

    override fun observePurchases(): Flow<List<InAppPurchase>> {
        return purchasesFlow.asFlow()
    }

    init {
        // Credits and price are only put into the work data when non-null, so the worker sees them
        // as absent rather than as zero. The network constraint makes WorkManager hold the job
        // until a connection is available.
        billingDataSource.purchaseCallback = { sku, purchaseToken, credits, currencyCode, price, isNewPurchase ->
            val inputData = Data.Builder()
                .putString("sku", sku)
                .putString("token", purchaseToken)
                .apply { credits?.let { putInt("credits", it) } }
                .putString("currencyCode", currencyCode)
                .apply { price?.let { putFloat("price", it) } }
                .putBoolean("is_new_purchase", isNewPurchase)
                .build()
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val consumePurchaseWork = OneTimeWorkRequestBuilder<AddPurchaseWorker>()
                .addTag("__all_worker_tasks__")
                .addTag("__all_worker_tasks__")
                .setInputData(inputData)
                .setConstraints(constraints)
                .build()
            workManager.enqueue(consumePurchaseWork)
        }

        coroutineScope.launch {
            initializeBillingDataSource()
        }

        // The credit stream is combined with the latest published data source and then with the
        // premium flag from the constructor's data source, not from the lambda parameter above.
        coroutineScope.launch {
            // We can't observe accounts until the BillingDataSource has been initialized.
            billingDataSourceFlow.asFlow().first { billingDataSource -> billingDataSource != null }

            firebaseUserDataSource.observeCredits()
                .combine(billingDataSourceFlow.asFlow(), CombineAccountSourcesReference(this@AccountRepositoryImpl))
                .combine(billingDataSource.observeIsPremium(), ObserveAccountLambda())
                .collect(AccountTypeAnalytics(this@AccountRepositoryImpl))
        }

        // Purchases are paired with the latest Account. collectLatest cancels a combinePurchases
        // call still looping when a new pair arrives, so only the newest list keeps being
        // re-checked.
        coroutineScope.launch {
            // We can't observe purchases until the BillingDataSource has been initialized.
            billingDataSourceFlow.asFlow().first { billingDataSource -> billingDataSource != null }

            billingDataSource.observePurchases()
                .combine(accountFlow.asFlow(), FilterPurchasesReference(this@AccountRepositoryImpl))
                .collectLatest(CombinePurchasesReference(this@AccountRepositoryImpl))
        }
    }

    /**
     * No credit record gives Account.Basic; otherwise Account.Credit with creditsRemaining
     * truncated by toInt. A null data source counts as not premium.
     */
    internal suspend fun combineAccountSources(creditsInfo: FirestoreUser?, billingDataSource: BillingDataSource?): Account {
        val currentUser = firebaseUserDataSource.getFirebaseUser()
        val isPremium = billingDataSource?.isPremium ?: false
        return if (creditsInfo == null) {
            Account.Basic(
                currentUser?.displayName,
                currentUser?.photoUrl,
                constantsRepository.getExpiresAt(),
                isPremium,
                false
            )
        } else {
            Account.Credit(
                currentUser?.displayName,
                currentUser?.photoUrl,
                constantsRepository.getExpiresAt(),
                isPremium,
                false,
                creditsInfo.creditsRemaining.toInt()
            )
        }
    }

    /** The purchases as offered to this account; the account does not change the list. */
    internal suspend fun filterPurchases(purchases: List<InAppPurchase>, account: Account): List<InAppPurchase> = purchases

    /**
     * Each pass re-reads the same input list, so a purchase leaves the pending mark only once its
     * stored record changes.
     */
    internal suspend fun combinePurchases(purchases: List<InAppPurchase>) {
        // Re-checks and republishes the purchases until none is still waiting to be recorded.
        while (true) {
            var allRecorded = true
            val checkedPurchases = purchases.map { purchase ->
                if (purchase.isPending || purchase.token == null || purchase !is InAppPurchase.Payed) {
                    return@map purchase
                }
                val purchaseRecord = purchase.token?.let { firebasePurchaseDataSource.getPurchase(it) }
                purchaseRecord?.hashCode()
                // A purchase counts as recorded only when a record exists and its state is not
                // PENDING. A missing record is treated like a pending one.
                if (purchase.token == null || (purchaseRecord != null && purchaseRecord.state != PurchaseState.PENDING)) {
                    return@map purchase
                }
                // Example: with three paid purchases where one record is still PENDING, that one
                // is sent with isPending = true, allRecorded is false, and the loop runs again.
                allRecorded = false
                when (purchase) {
                    is InAppPurchase.Credits -> purchase.copy(isPending = true)
                    is InAppPurchase.Premium -> purchase.copy(isPending = true)
                    is InAppPurchase.Ad -> purchase.copy(isPending = true)
                    else -> throw IllegalStateException("Ought to be unreachable")
                }
            }
            purchasesFlow.send(checkedPurchases)
            if (allRecorded) {
                return
            }
        }
    }

    /**
     * Proposals are read after reset. Pending proposals come first in the combined list passed to
     * initialize.
     */
    private suspend fun initializeBillingDataSource() {
        constantsRepository.reset()

        val purchaseProposals = constantsRepository.getPendingProposals() + constantsRepository.getProposals()

        // Each source the flow emits, null included, first drives Firebase user initialization
        // with callbacks bound to that source, then is published. So the observers waiting on a
        // non-null source start only after user setup for it.
        billingDataSource.initialize(purchaseProposals)
            .collect { source ->
                firebaseUserDataSource.initializeFirebaseUser(
                    ownedProductIds = {
                        source?.loadHistoricPurchases() ?: emptyList()
                    },
                    onFirebaseUserCreated = {
                        source?.storeHistoricPurchases()
                    }
                )
                billingDataSourceFlow.send(source)
            }
    }

    override suspend fun purchase(activity: Activity, sku: String) {

        // requireNotNull throws IllegalArgumentException when the product id has no loaded
        // details.
        val skuDetails = requireNotNull(billingDataSource.skuDetails[sku])

        // Price is converted from micros to units, e.g. 1990000 micros gives 1.99.
        billingDataSource.analytics.logValueEvent(
            sku,
            billingDataSource.proposals[sku]?.credits,
            skuDetails.priceCurrencyCode,
            skuDetails.priceAmountMicros / 1E6f
        )

        val billingParams = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .build()

        billingDataSource.billingClient.launchBillingFlow(activity, billingParams)
    }
}

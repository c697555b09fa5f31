/*
 * Builds the list of purchasable products from the data source's proposals, SKU details, purchase
 * states and tokens, emits it, and rebuilds it whenever a value arrives on the purchase state
 * channel. Only enabled proposals that have SKU details and a state other than UNAVAILABLE appear
 * in the list.
 */
package app.billing.data

import com.seldazo.stitchandshare.domain.entity.InAppPurchase
import com.seldazo.stitchandshare.domain.entity.InAppPurchaseState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

internal class LoadPurchasesCollector(private val dataSource: BillingDataSource) {

    suspend operator fun invoke(collector: FlowCollector<List<InAppPurchase.Payed>>) {
        // Each collection installs a new channel, replacing the one an earlier collection used.
        dataSource.purchaseStateChannel = Channel()

        while (true) {
            if (dataSource.purchaseStateChannel.isClosedForReceive) return

            // Read again on each pass, so every emission uses the current maps.
            val proposals = dataSource.proposals
            val skuDetails = dataSource.skuDetails
            val states = dataSource.purchaseStates
            val tokens = dataSource.purchaseTokens

            val purchases = proposals.entries
                .filter { (_, proposal) -> proposal.isEnabled }
                .map { (_, proposal) ->
                    val sku = proposal.sku
                    val details = skuDetails[sku]
                    // A SKU with no recorded state counts as UNAVAILABLE and is left out.
                    val state = states[sku] ?: InAppPurchaseState.UNAVAILABLE
                    if (details != null && state != InAppPurchaseState.UNAVAILABLE) {
                        val creditsAmount = proposal.credits
                        // Example: a proposal with credits 50 becomes Credits with credits = 50,
                        // while null credits makes it Premium.
                        if (creditsAmount == null) {
                            // The token is null when none is stored for the SKU, and isPending is
                            // true only for the PENDING state.
                            InAppPurchase.Premium(
                                sku = sku,
                                token = tokens[sku],
                                price = details.price,
                                priceAmountMicros = details.priceAmountMicros,
                                priceCurrencyCode = details.priceCurrencyCode,
                                isPending = (state == InAppPurchaseState.PENDING)
                            )

                        } else {
                            InAppPurchase.Credits(
                                sku = sku,
                                token = tokens[sku],
                                credits = creditsAmount,
                                price = details.price,
                                priceAmountMicros = details.priceAmountMicros,
                                priceCurrencyCode = details.priceCurrencyCode,
                                isPending = (state == InAppPurchaseState.PENDING)
                            )
                        }
                    } else {
                        // These nulls are removed by filterNotNull below.
                        null
                    }
                }
                .filterNotNull()

            collector.emit(purchases)

            // Suspends until the next signal; the received value is not used.
            dataSource.purchaseStateChannel.receive()
        }
    }
}

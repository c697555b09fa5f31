/*
 * Builds a billing client with pending purchases enabled and the data source as its purchase
 * listener, stores it on the data source, then starts the connection. The producer stays open
 * until it is closed or cancelled, and then the connection is ended.
 */
package app.billing.data

import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal class StartClientCoroutine(private val dataSource: BillingDataSource) {

    suspend operator fun invoke(channelScope: ProducerScope<Int>) {
        BillingClient
            .newBuilder(dataSource.context)
            .enablePendingPurchases()
            .setListener(dataSource)
            .build()
            .also { dataSource.billingClient = it }
            .let { client ->
                BillingSetupListener(ResponseChannelCallback(channelScope))
                    .also { client.startConnection(it) }
            }
        // Setup and disconnect codes reach channelScope through the listener while this suspends.
        channelScope.awaitClose {
            dataSource.billingClient.endConnection()
        }
    }
}

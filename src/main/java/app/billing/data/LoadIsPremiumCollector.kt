/*
 * Emits the data source's premium flag, then waits for a signal on its update channel and fetches
 * and emits again for each signal.
 */
package app.billing.data

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

internal class LoadIsPremiumCollector(private val dataSource: BillingDataSource) {
    suspend operator fun invoke(collector: FlowCollector<Boolean>) {
        // Each collection installs a new channel, replacing the one an earlier collection used.
        dataSource.updateSignalChannel = Channel()
        while (!dataSource.updateSignalChannel.isClosedForReceive) {
            val isPremium = dataSource.fetchIsPremium()
            collector.emit(isPremium)
            dataSource.updateSignalChannel.receive()
        }
    }
}

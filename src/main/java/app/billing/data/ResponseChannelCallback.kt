/*
 * Sends each response code to a producer channel, skipping the send once that channel is closed
 * for sending.
 */
package app.billing.data

import kotlinx.coroutines.channels.ProducerScope

internal class ResponseChannelCallback(private val channel: ProducerScope<Int>) : (Int) -> Unit {

    override fun invoke(responseCode: Int) {
        offerValue(responseCode)
    }

    private fun offerValue(responseCode: Int) {
        if (!channel.isClosedForSend) {
            // trySend does not suspend, so listener callbacks can call this directly.
            channel.trySend(responseCode)
        }
    }
}

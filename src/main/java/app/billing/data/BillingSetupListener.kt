/*
 * Reports billing client connection events to a callback as integer response codes, so setup
 * outcomes and disconnects arrive through one path.
 */
package app.billing.data

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

internal class BillingSetupListener(
    private val callback: ResponseChannelCallback
) : BillingClientStateListener {

    override fun onBillingSetupFinished(result: BillingResult) {
        callback(result.responseCode)
    }

    override fun onBillingServiceDisconnected() {
        // A disconnect carries no BillingResult, so this fixed code reports it through the same
        // callback.
        callback(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
    }
}

/*
 * Emits whether a network is connected, once when collection starts and again whenever a network
 * with internet capability appears or is lost. A callbackFlow holds a registered connectivity
 * callback whose events re-read the active network and send the result; closing the flow
 * unregisters it.
 */
package app.domain.usecase

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class HasInternetConnectionUseCase(private val connectivityManager: ConnectivityManager) {

    operator fun invoke(): Flow<Boolean> = callbackFlow { observeInternetConnection() }

    suspend fun ProducerScope<Boolean>.observeInternetConnection() {
        // Reads the active network afresh instead of using the network passed to the callback, so
        // it reports overall state; trySend drops the value rather than suspending when it cannot
        // be sent.
        val offerConnectionState: () -> Unit = {
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            trySend(activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting)
        }

        val callback = ConnectivityCallback(offerConnectionState)
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        // do initial update
        offerConnectionState()

        // Registered after the initial send, so collectors get a value even if no network event
        // ever arrives.
        connectivityManager.registerNetworkCallback(request, callback)

        // Unregistering on close stops the callback from calling trySend after the channel has
        // closed.
        awaitClose {
            connectivityManager.unregisterNetworkCallback(callback)
        }
    }

    private class ConnectivityCallback(
        private val offerConnectionState: () -> Unit
    ) : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            offerConnectionState()
        }

        override fun onLost(network: Network) {
            offerConnectionState()
        }
    }
}

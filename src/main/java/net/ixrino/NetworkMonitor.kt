/*
 * Reports whether any network offers internet capability, both on demand through hasInternet and
 * as pushed changes through the ChannelId callback. Construction registers a NetworkCallback for
 * internet-capable networks. Each onAvailable or onLost event rescans all networks through
 * updateAvailability and reports a single true or false. shutdown unregisters that callback, which
 * ends the pushed reports.
 */
package net.ixrino

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

@SuppressLint("MissingPermission")
class NetworkMonitor(
    val connectivityManager: ConnectivityManager,
    val callback: ChannelId.Callback
) : ChannelId {
    val networkCallback: ConnectivityManager.NetworkCallback

    init {
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                updateAvailability(this@NetworkMonitor, network, true)
            }

            override fun onLost(network: Network) {
                updateAvailability(this@NetworkMonitor, network, false)
            }
        }
        val builder: NetworkRequest.Builder = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        connectivityManager.registerNetworkCallback(
            builder.build(),
            networkCallback
        )
    }

    fun updateAvailability(
        networkMonitor: NetworkMonitor,
        network: Network,
        hasCapability: Boolean
    ) {
        var hasCapability2: Boolean
        for (network2 in networkMonitor.connectivityManager.getAllNetworks()) {
            // The network named in the event uses the event's flag instead of its queried
            // capabilities, so a lost network counts as unavailable.
            if (network2 == network) {
                hasCapability2 = hasCapability
            } else {
                hasCapability2 = false
                val networkCapabilities: NetworkCapabilities? =
                    networkMonitor.connectivityManager.getNetworkCapabilities(network2)
                if (networkCapabilities != null) {
                    hasCapability2 =
                        networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                }
            }
            // Reports true at the first internet-capable network. For example, losing Wi-Fi while
            // a cellular network still has internet reports true; false is reported only after a
            // full scan finds none.
            if (hasCapability2) {
                networkMonitor.callback.onAvailability(true)
                return
            }
        }
        networkMonitor.callback.onAvailability(false)
    }

    /**
     * Queries the current networks directly, independent of the registered callback.
     */
    override fun hasInternet(): Boolean {
        for (network in connectivityManager.allNetworks) {
            val networkCapabilities: NetworkCapabilities? =
                connectivityManager.getNetworkCapabilities(network)
            if (networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                return true
            }
        }
        return false
    }

    override fun shutdown() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

}

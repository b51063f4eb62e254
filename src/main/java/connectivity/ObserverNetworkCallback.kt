package connectivity

import android.net.ConnectivityManager
import android.net.Network
import app.core2.MultiHolder

/** Tells the network observer in [holder] when a network comes or goes ([kind] 0). */
class ObserverNetworkCallback(private val holder: MultiHolder, private val kind: Int) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        MultiHolder.updateNetworkAvailability(holder, network, true)
    }

    override fun onLost(network: Network) {
        MultiHolder.updateNetworkAvailability(holder, network, false)
    }
}

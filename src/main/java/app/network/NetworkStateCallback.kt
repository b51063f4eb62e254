/*
 * Tracks the latest network reported available and ties a notification loop to the owner's
 * lifecycle. While the owner is at least STARTED, that loop tells every active activity the
 * network is available. Each onAvailable replaces the previous job, so only the newest network
 * drives the notifications. Losing that network stops them, and onUnavailable stops them and sends
 * a single unavailable notice.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NetworkStateCallback(
    val owner: BaseActivity
) : ConnectivityManager.NetworkCallback() {

    private var availableJob: Job? = null
    private var availableNetwork: Network? = null

    override fun onAvailable(network: Network) {
        super.onAvailable(network)

        // Cancelling first stops two networks from both repeating availability notices.
        availableJob?.cancel()
        availableNetwork = network

        availableJob = owner.lifecycleScope.launch(Dispatchers.Main) {
            // The block runs again each time the owner re-enters STARTED, so activities are
            // re-notified after every return until the job is cancelled.
            owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                for (activity in owner.activeActivities) {
                    activity.onNetworkAvailable()
                }
            }
        }
    }

    override fun onLost(network: Network) {
        super.onLost(network)

        // Losing some other network leaves the current job running. Losing this one stops the job
        // without sending an unavailable notice.
        if (network == availableNetwork) {
            availableJob?.cancel()
            availableJob = null
            availableNetwork = null
        }
    }

    override fun onUnavailable() {
        super.onUnavailable()

        availableJob?.cancel()
        availableJob = null
        availableNetwork = null

        // This job is not stored, so it runs once and cannot be cancelled here.
        owner.lifecycleScope.launch(Dispatchers.Main) {
            for (activity in owner.activeActivities) {
                activity.onNetworkUnavailable()
            }
        }
    }
}

package app.monitor

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.util.Log
import app.network.ConnectivityReceiver
import com.bumptech.glide.manager.RequestTracker

/**
 * Glide's connectivity monitor: while started, a ConnectivityReceiver of kind 4 gets the
 * connectivity broadcasts, keeps [connected] up to date and, when the network comes back,
 * restarts the requests of [binding] that failed or were paused meanwhile.
 */
class ConnectivityMonitor(
    context: Context,
    @JvmField val binding: RequestBinding,
) : com.bumptech.glide.manager.ConnectivityMonitor {

    private val appContext: Context = context.applicationContext
    private val receiver = ConnectivityReceiver(this, 4)
    private var registered = false

    /** Whether the device had a connected network at the last broadcast. */
    @JvmField
    var connected = false

    override fun onStart() {
        if (registered) return
        connected = isConnected(appContext)
        try {
            @Suppress("DEPRECATION")
            appContext.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
            registered = true
        } catch (e: SecurityException) {
            // Without the network-state permission, requests are never restarted on reconnect.
            if (Log.isLoggable(TAG, Log.WARN)) Log.w(TAG, "Failed to register", e)
        }
    }

    override fun onStop() {
        if (!registered) return
        appContext.unregisterReceiver(receiver)
        registered = false
    }

    override fun onDestroy() {}

    /** A request manager as the monitor sees it: the lock it guards its requests with, and its tracker. */
    class RequestBinding(@JvmField val lock: Any, @JvmField val holder: RequestTracker)

    companion object {
        private const val TAG = "ConnectivityMonitor"

        /** Counts the device as connected when the network state cannot be read. */
        @JvmStatic
        fun isConnected(context: Context?): Boolean {
            val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                ?: return true
            @Suppress("DEPRECATION")
            val info = try {
                manager.activeNetworkInfo
            } catch (e: RuntimeException) {
                if (Log.isLoggable(TAG, Log.WARN)) Log.w(TAG, "Failed to determine connectivity status", e)
                return true
            }
            @Suppress("DEPRECATION")
            return info != null && info.isConnected
        }
    }
}

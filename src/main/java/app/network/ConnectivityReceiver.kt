/*
 * Routes a broadcast to one of several owners, chosen by the integer kind fixed at construction,
 * and casts the mutable target to the type that kind expects. Kinds 1, 2, 4 and 5 or above are
 * handled inside the first when and return there. Kinds 0 and 3 fall past it into the activity and
 * battery-state code at the end. The messaging kind first subscribes itself through register(). On
 * the first broadcast that finds its target enabled, it queues a sync, unregisters and clears
 * target, so later broadcasts do nothing.
 */
package app.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.util.Log
import com.bumptech.glide.manager.RequestTracker
import app.measurement.MapSession
import app.measurement.MeasurementFlags
import app.monitor.ConnectivityMonitor
import constraints.BatteryStateMonitor
import constraints.BatteryTags
import constraints.ChargingTags
import constraints.StorageTags
import messaging.MessagingTarget
import power.PowerTracker
import tasks.ProcessOwnerTask
import androidx.work.Logger

/**
 * Broadcast receiver shared by several components; [kind] selects which one handles a broadcast.
 */
class ConnectivityReceiver : BroadcastReceiver {

    /**
     * The no-argument form gives the messaging kind with no target, so a MessagingTarget must be
     * assigned to target before register() or a useful onReceive.
     */
    constructor() : super() {
        this.kind = 2
        this.target = null
    }

    /**
     * The target's runtime type must match kind as listed in onReceive, because every branch casts
     * with as and throws ClassCastException on a mismatch.
     */
    constructor(target: Any?, kind: Int) : super() {
        this.kind = kind
        this.target = target
    }

    /**
     * Fixing kind at 5 sends every broadcast for this session to the else branch of the first
     * when.
     */
    constructor(session: MapSession) : super() {
        this.kind = 5
        this.target = session
    }

    val kind: Int
    /**
     * Subscribes to CONNECTIVITY_CHANGE on the messaging target's context, and logs only when
     * debug level (3) is enabled for the tag.
     */
    fun register() {
        if (Log.isLoggable("FirebaseMessaging", 3))
            Log.d("FirebaseMessaging", "Connectivity change received registered")

        val filter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        (this.target as MessagingTarget).context.registerReceiver(this, filter)
    }

    /**
     * Holds null once the messaging branch has run its single sync.
     */
    var target: Any?
    override fun onReceive(context: Context?, intent: Intent?) {
        //
        // 0 = BaseActivity
        // 1 = PowerTracker
        // 2 = MessagingTarget
        // 3 = BatteryStateMonitor
        // 4 = ConnectivityMonitor
        // 5 and any other kind = MapSession
        //
        when (this.kind) {
            1 -> {
                (this.target as PowerTracker).refresh()
                return
            }
            2 -> {
                // The nullable cast lets a broadcast that arrives after target was cleared fall
                // through to return without throwing.
                val messagingTarget = this.target as MessagingTarget?
                if (messagingTarget != null && messagingTarget.isEnabled()) {
                    if (Log.isLoggable("FirebaseMessaging", 3))
                        Log.d("FirebaseMessaging", "Connectivity changed. Starting background sync.")

                    val syncTarget = this.target as MessagingTarget
                    syncTarget.enqueue(0L)

                    (this.target as MessagingTarget).context.unregisterReceiver(this)
                    // This runs after unregistering because the unregister call reaches the
                    // context through target, and the null check above then turns any later
                    // broadcast into a no-op.
                    this.target = null
                }
                return
            }
            4 -> {
                val monitor = this.target as ConnectivityMonitor
                // The snapshot makes only a real transition log and act: false to true restarts
                // requests, true to false only logs, and an unchanged state does nothing.
                val prevIsConnected = monitor.connected
                (this.target as ConnectivityMonitor).connected = ConnectivityMonitor.isConnected(context)
                if (prevIsConnected != (this.target as ConnectivityMonitor).connected) {
                    if (Log.isLoggable("ConnectivityMonitor", 3))
                        Log.d("ConnectivityMonitor", "connectivity changed, isConnected: ${(this.target as ConnectivityMonitor).connected}")

                    val currentMonitor = this.target as ConnectivityMonitor
                    val listener = currentMonitor.binding
                    val wasDisconnected = currentMonitor.connected
                    // Holds the state just stored; requests are restarted only when the monitor
                    // now reports connected, under the listener's lock.
                    if (wasDisconnected)
                        synchronized(listener.lock) {
                            (listener.holder as RequestTracker).restartRequests()
                        }
                }
                return
            }
            // Both kinds leave this when without returning and are told apart after it.
            0, 3 -> {
                // handled after this when
            }
            else -> {
                val session = this.target as MapSession
                // A null intent or null action only logs a warning, and no task is queued.
                if (intent == null) {
                    val status = (session.status)
                    MapSession.checkInitialized(status)
                    status.warnLogger.log("App receiver called with null intent")
                } else {
                    val action = intent.action
                    if (action == null) {
                        val status = session.status
                        MapSession.checkInitialized(status)
                        status.warnLogger.log("App receiver called with null action")
                    } else if ("com.google.android.gms.measurement.TRIGGERS_AVAILABLE" == action) {
                        // With the triggers flag off, this action is ignored silently, and no log
                        // is written either.
                        if (session.options.isEnabled(null, MeasurementFlags.TRIGGERS_ENABLED)) {
                            val status = session.status
                            MapSession.checkInitialized(status)
                            status.infoLogger.log("App receiver notified triggers are available")
                            val repository = session.repository
                            MapSession.checkInitialized(repository)
                            // The queued task carries the session as its owner.
                            repository.enqueue(ProcessOwnerTask(21).also { it.owner = session })
                        }
                    } else {
                        val status = session.status
                        MapSession.checkInitialized(status)
                        status.warnLogger.log("App receiver called with unknown action")
                    }
                }

                return
            }
        }

        // Only kind 0 reaches this block, and kind 3 skips to the battery monitor below.
        if (this.kind != 3) {
            val activity = this.target as BaseActivity
            val connectivityManager = activity.connectivityManager
            // A missing manager, a null active network or a disconnected one all count as
            // unavailable, and every active activity is told so.
            if (connectivityManager == null || (
                    (activity.connectivityManager)?.activeNetworkInfo?.isConnected != true)) {
                val listeners = activity.activeActivities
                for (listener in listeners) {
                    listener.onNetworkUnavailable()
                }
            } else {
                val listeners = activity.activeActivities
                for (listener in listeners) {
                    listener.onNetworkAvailable()
                }
            }
            return
        }
        // The monitor's mode picks the broadcast family: 0 is charging, 1 is battery level and any
        // other value is storage. Each family publishes true for its good state and false for the
        // other. A null action returns early, and actions the branch does not list are ignored.
        val monitor = this.target as BatteryStateMonitor
        when (monitor.mode) {
            0 -> {
                // The !! throws if the intent is null, while a null action just returns.
                val action = intent!!.action ?: return
                Logger.get().debug(ChargingTags.TAG, "Received $action")
                when (action) {
                    "android.intent.action.ACTION_POWER_CONNECTED" -> monitor.publish(true)
                    "android.intent.action.ACTION_POWER_DISCONNECTED" -> monitor.publish(false)
                    "android.os.action.CHARGING" -> monitor.publish(true)
                    "android.os.action.DISCHARGING" -> monitor.publish(false)
                }

            }
            1 -> {
                val action = intent!!.action ?: return
                Logger.get().debug(BatteryTags.TAG, "Received " + intent.getAction())
                when (action) {
                    "android.intent.action.BATTERY_LOW" -> monitor.publish(false)
                    "android.intent.action.BATTERY_OKAY" -> monitor.publish(true)
                }
            }
            else -> {
                val action = intent!!.action ?: return
                Logger.get().debug(StorageTags.TAG, "Received $action")
                when (action) {
                    "android.intent.action.DEVICE_STORAGE_LOW" -> monitor.publish(false)
                    "android.intent.action.DEVICE_STORAGE_OK" -> monitor.publish(true)
                }
            }
        }
    }

}

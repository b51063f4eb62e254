package constraints

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import androidx.work.Logger
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import app.network.ConnectivityReceiver

/**
 * Tracks one of WorkManager's device constraints from system broadcasts; [mode] says which:
 * 0 the device is charging, 1 the battery is not low, any other value storage is not low.
 * While tracked, a ConnectivityReceiver of kind 3 receives the broadcasts and calls [publish].
 */
class BatteryStateMonitor(
    context: Context,
    taskExecutor: TaskExecutor,
    val mode: Int,
) : ConstraintTracker<Boolean>(context, taskExecutor) {

    private val receiver = ConnectivityReceiver(this, 3)

    /** The broadcasts that change the tracked state. */
    val intentFilter: IntentFilter
        get() = when (mode) {
            0 -> IntentFilter().apply {
                addAction(Intent.ACTION_POWER_CONNECTED)
                addAction(Intent.ACTION_POWER_DISCONNECTED)
                addAction(BatteryManager.ACTION_CHARGING)
                addAction(BatteryManager.ACTION_DISCHARGING)
            }
            1 -> IntentFilter().apply {
                addAction(Intent.ACTION_BATTERY_OKAY)
                addAction(Intent.ACTION_BATTERY_LOW)
            }
            else -> IntentFilter().apply {
                addAction(Intent.ACTION_DEVICE_STORAGE_OK)
                addAction(Intent.ACTION_DEVICE_STORAGE_LOW)
            }
        }

    /** Sets the tracked state; listeners hear of it when it changes. */
    fun publish(value: Boolean) {
        state = value
    }

    override fun readSystemState(): Boolean {
        return when (mode) {
            0 -> {
                val intent = appContext.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
                if (intent == null) {
                    Logger.get().error(ChargingTags.TAG, "getInitialState - null intent received")
                    return false
                }
                val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
                status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
            }
            1 -> {
                val intent = appContext.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
                if (intent == null) {
                    Logger.get().error(BatteryTags.TAG, "getInitialState - null intent received")
                    return false
                }
                val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
                val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                // Not low: unknown status, or more than 15 percent left.
                status == BatteryManager.BATTERY_STATUS_UNKNOWN || level / scale.toFloat() > BATTERY_LOW_THRESHOLD
            }
            else -> {
                // The storage broadcasts are sticky: the last one sent tells the present state.
                val intent = appContext.registerReceiver(null, intentFilter)
                intent?.action != Intent.ACTION_DEVICE_STORAGE_LOW
            }
        }
    }

    override fun startTracking() {
        Logger.get().debug(tag, "registering receiver")
        appContext.registerReceiver(receiver, intentFilter)
    }

    override fun stopTracking() {
        Logger.get().debug(tag, "unregistering receiver")
        appContext.unregisterReceiver(receiver)
    }

    private val tag: String
        get() = when (mode) {
            0 -> ChargingTags.TAG
            1 -> BatteryTags.TAG
            else -> StorageTags.TAG
        }

    private companion object {
        const val BATTERY_LOW_THRESHOLD = 0.15f
    }
}

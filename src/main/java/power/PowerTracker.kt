package power

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.PowerManager
import app.network.ConnectivityReceiver

/**
 * The device's power state. While started, a ConnectivityReceiver of kind 1 gets the power
 * broadcasts and calls [refresh], which reads the state anew.
 */
class PowerTracker(context: Context) {

    private val appContext: Context = context.applicationContext
    private val receiver = ConnectivityReceiver(this, 1)
    private var started = false

    /** Whether the device is charging or full on a charger. */
    var charging = false
        private set

    /** The battery level from 0 to 1, or -1 when the system does not tell it. */
    var batteryLevel = -1f
        private set

    /** Whether battery saver is on. */
    var powerSaveMode = false
        private set

    fun start() {
        if (started) return
        started = true
        refresh()
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_POWER_CONNECTED)
            addAction(Intent.ACTION_POWER_DISCONNECTED)
            addAction(Intent.ACTION_BATTERY_LOW)
            addAction(Intent.ACTION_BATTERY_OKAY)
            addAction(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED)
        }
        appContext.registerReceiver(receiver, filter)
    }

    fun stop() {
        if (!started) return
        started = false
        appContext.unregisterReceiver(receiver)
    }

    /** Reads charging and level from the sticky battery broadcast, and battery saver. */
    fun refresh() {
        val battery = appContext.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        if (battery != null) {
            val status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
            val level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            batteryLevel = if (level >= 0 && scale > 0) level / scale.toFloat() else -1f
        }
        val powerManager = appContext.getSystemService(Context.POWER_SERVICE) as PowerManager?
        powerSaveMode = powerManager?.isPowerSaveMode == true
    }
}

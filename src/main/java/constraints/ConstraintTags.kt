package constraints

import androidx.work.Logger

/** Log tag of the charging constraint (BatteryStateMonitor mode 0). */
object ChargingTags {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("BatteryChrgTracker")
}

/** Log tag of the battery-not-low constraint (BatteryStateMonitor mode 1). */
object BatteryTags {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("BatteryNotLowTracker")
}

/** Log tag of the storage-not-low constraint (BatteryStateMonitor's other modes). */
object StorageTags {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("StorageNotLowTracker")
}

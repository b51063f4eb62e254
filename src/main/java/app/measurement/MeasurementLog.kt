package app.measurement

import android.util.Log

/**
 * The measurement service's log: each level writes to the platform log under one tag, and only
 * when that level is loggable for the tag (isLevelEnabled).
 */
class MeasurementLog(val tag: String) : MeasurementComponent() {

    val infoLogger = Level(Log.INFO)

    val warnLogger = Level(Log.WARN)

    fun isLevelEnabled(level: Int): Boolean = Log.isLoggable(tag, level)

    inner class Level(private val priority: Int) {
        fun log(message: String) {
            if (isLevelEnabled(priority)) {
                Log.println(priority, tag, message)
            }
        }
    }
}

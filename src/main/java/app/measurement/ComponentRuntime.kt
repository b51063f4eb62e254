package app.measurement

import android.content.Context
import android.os.Bundle

/**
 * The measurement runtime of the app process: made once, on first use by the measurement service,
 * and shared after that. [component] is its log, which it initializes when it is made; callers
 * check that with [ensureInitialized] before they use it.
 */
class ComponentRuntime private constructor(val context: Context, val options: Bundle?, val startMillis: Long) {

    val component: MeasurementComponent = MeasurementLog("FA").apply { initialize() }

    companion object {
        @Volatile
        private var instance: ComponentRuntime? = null

        /**
         * The process's runtime, made from the application context of [context] on the first
         * call; later calls return it and ignore their arguments. A null start time means now.
         */
        @JvmStatic
        fun getInstance(context: Context?, options: Bundle?, startMillis: Long?): ComponentRuntime {
            instance?.let { return it }
            return synchronized(this) {
                instance ?: ComponentRuntime(
                    requireNotNull(context) { "Context is null" }.applicationContext,
                    options,
                    startMillis ?: System.currentTimeMillis(),
                ).also { instance = it }
            }
        }

        /** Throws unless [component] was made and initialized. */
        @JvmStatic
        fun ensureInitialized(component: MeasurementComponent?) = MapSession.checkInitialized(component)
    }
}

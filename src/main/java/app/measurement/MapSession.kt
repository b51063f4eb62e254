package app.measurement

/**
 * The app's measurement service, as its broadcast receiver (ConnectivityReceiver kind 5) and
 * MultiTypeHolder.isDataReady see it: [id] is the app id being measured (empty until known),
 * [status] its log, [options] its flags, [repository] the worker that runs its tasks in order and
 * [triggerProcessor] the work that fetches and hands on attribution trigger URIs once the platform
 * says some are available (queued by tasks.ProcessOwnerTask kind 21).
 */
class MapSession(
    val id: String?,
    val status: MeasurementLog,
    val options: MeasurementOptions,
    val repository: MeasurementWorker,
    val triggerProcessor: Runnable,
) {

    companion object {
        /** A component is used only once it was created and initialized. */
        @JvmStatic
        fun checkInitialized(component: MeasurementComponent?) {
            if (component == null) {
                throw IllegalStateException("Component not created")
            }
            if (!component.initialized) {
                throw IllegalStateException("Component not initialized: " + component.javaClass)
            }
        }
    }
}

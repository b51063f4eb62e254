package app.measurement

/**
 * The app's measurement service, as its broadcast receiver (ConnectivityReceiver kind 5) and
 * MultiTypeHolder.isDataReady see it: [id] is the app id being measured (empty until known),
 * [status] its log, [options] its flags, [repository] the worker that runs its tasks in order and
 * [triggerProcessor] the work that fetches and hands on attribution trigger URIs once the platform
 * says some are available (queued by tasks.ProcessOwnerTask kind 21). The components made with
 * the session ([parkingStartAction], [sessionService], [userService]) are set once made; their
 * siblings reach them through AppComponentBase, which checks them with [checkComponent].
 */
class MapSession(
    val id: String?,
    val status: MeasurementLog,
    val options: MeasurementOptions,
    val repository: MeasurementWorker,
    val triggerProcessor: Runnable,
) {

    @JvmField
    var parkingStartAction: ParkingStartAction? = null

    @JvmField
    var sessionService: SessionService? = null

    @JvmField
    var userService: UserService? = null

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

        /** A sibling component (ParkingStartAction, SessionService, UserService): [checkInitialized]. */
        @JvmStatic
        fun checkComponent(component: MeasurementComponent?) = checkInitialized(component)

        /** The worker ([repository]): [checkInitialized]. */
        @JvmStatic
        fun checkService(worker: MeasurementWorker?) = checkInitialized(worker)
    }
}

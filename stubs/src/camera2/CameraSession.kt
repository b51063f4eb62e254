// Stand-in for CameraX's Camera2CameraImpl (camera-camera2; its state and helpers are private to the
// library): only the members that the app's merged runnable (app/unlock/scanner/DispatchRunnable,
// kinds 20 and 22) reads and calls once a configure-and-close session or a scheduled reopen is done.
package camera2

interface CameraSession {

    /** The camera's state, an int as in [CameraStates]. */
    val state: Int

    var configAndCloseRequired: Boolean

    var configuringForClose: Boolean

    /** The last CameraDevice.StateCallback error code, 0 when none. */
    val cameraDeviceError: Int

    val stateCallback: CameraStateCallback

    /** Capture sessions that are released but not yet closed. */
    val releasedSessions: Map<*, *>

    fun debugLog(message: String, error: Throwable?)

    fun tryOpenCameraDevice(fromScheduledCameraReopen: Boolean)

    fun tryForceOpenCameraDevice(fromScheduledCameraReopen: Boolean)

    fun finishClose()

    companion object {
        /** The name of a CameraDevice.StateCallback error code. */
        @JvmStatic
        fun errorMessage(errorCode: Int): String = when (errorCode) {
            0 -> "ERROR_NONE"
            1 -> "ERROR_CAMERA_IN_USE"
            2 -> "ERROR_MAX_CAMERAS_IN_USE"
            3 -> "ERROR_CAMERA_DISABLED"
            4 -> "ERROR_CAMERA_DEVICE"
            5 -> "ERROR_CAMERA_SERVICE"
            else -> "UNKNOWN ERROR"
        }
    }
}

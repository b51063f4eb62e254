// Stand-in for CameraX's Camera2CameraImpl.StateCallback (camera-camera2, private to the library):
// the camera it reports for, and its reopen scheduling.
package camera2

interface CameraStateCallback {

    val camera: CameraSession

    /** Schedules another attempt to open the camera device. */
    fun scheduleReopen()

    /** Whether a reopen should force the camera open even when another client holds it. */
    fun shouldActiveResume(): Boolean
}

package app.camera.control

/** A camera's control as the zoom control (ScanController mode 3) sees it: it reports each capture result to its session listeners. */
interface CameraControlImpl {

    fun addSessionListener(listener: CameraSessionListener)
}

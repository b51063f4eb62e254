package app.camera.state

/** Follows a camera's state (ScanController mode 1 watches it to tell when the preview streams). */
interface StateObserver {

    /** The camera moved to [state], one of the [CameraState]s. */
    fun onCameraStateChanged(state: Any?)

    /** The camera's state could not be read. */
    fun onError(error: Throwable)
}

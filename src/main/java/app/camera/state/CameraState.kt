package app.camera.state

/** The states of a camera that the preview stream observer (ScanController mode 1) follows: CameraX's internal camera states. */
typealias CameraState = androidx.camera.core.impl.CameraInternal.State

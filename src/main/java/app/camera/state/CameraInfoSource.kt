package app.camera.state

/** The camera information that the preview stream observer (ScanController mode 1) waits on: CameraX's internal camera info. */
typealias CameraInfoSource = androidx.camera.core.impl.CameraInfoInternal

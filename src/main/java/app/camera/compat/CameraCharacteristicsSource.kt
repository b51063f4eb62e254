package app.camera.compat

/** The camera's characteristics as the camera2 zoom control reads them (ScanController mode 3): CameraX's compat wrapper. */
typealias CameraCharacteristicsSource = androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat

package capture

/** The platform camera device, under the name the camera holders use for it. */
typealias CameraDevice2 = android.hardware.camera2.CameraDevice

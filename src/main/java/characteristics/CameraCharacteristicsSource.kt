package characteristics

/** CameraX's wrapper of a camera's characteristics, under the name the holders use for it. */
typealias CameraCharacteristicsSource = androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat

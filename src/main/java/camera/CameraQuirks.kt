package camera

/** CameraX's set of device quirks, under the name the camera holders use for it. */
typealias CameraQuirks = androidx.camera.core.impl.Quirks

package camera

/** CameraX's auto-exposure state, under the name the camera holders use for it. */
typealias AutoExposureState = androidx.camera.core.impl.CameraCaptureMetaData.AeState

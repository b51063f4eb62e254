package camera

/** CameraX's auto-white-balance state, under the name the camera holders use for it. */
typealias WhiteBalanceState = androidx.camera.core.impl.CameraCaptureMetaData.AwbState

package camera

/** CameraX's auto-focus state, under the name the camera holders use for it. */
typealias AutoFocusState = androidx.camera.core.impl.CameraCaptureMetaData.AfState

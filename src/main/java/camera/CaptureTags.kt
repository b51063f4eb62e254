package camera

/** CameraX's tags of a capture request, under the name the camera holders use for them. */
typealias CaptureTags = androidx.camera.core.impl.TagBundle

package app.camera.control

import android.hardware.camera2.TotalCaptureResult

/** How a camera zooms (ScanController mode 3 picks one from the camera's characteristics). */
interface ZoomControlCollection {

    fun maxZoomRatio(): Float

    fun minZoomRatio(): Float

    /** The zoom ratio that the camera used for [result], or null when the result doesn't tell. */
    fun zoomRatioOf(result: TotalCaptureResult): Float?
}

package session

import layout.LayoutDirection
import capture.CameraCaptureResult
import layout.IntrinsicConstraints

/** A camera session's zoom range, and the capture requests it makes. */
interface CameraSessionListener {
    fun getMinZoomRatio(): Float

    fun getMaxZoomRatio(): Float

    fun createRequest(nanoTime: Long, direction: LayoutDirection, constraints: IntrinsicConstraints): CameraCaptureResult
}

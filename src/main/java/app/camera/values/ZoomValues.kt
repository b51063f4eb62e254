package app.camera.values

import androidx.camera.core.ZoomState

/** One reading of the camera's zoom, as CameraX hands it out. */
data class ZoomValues(
    private val ratio: Float,
    private val maxRatio: Float,
    private val minRatio: Float,
    private val linear: Float
) : ZoomState {

    override fun getZoomRatio(): Float = ratio

    override fun getMaxZoomRatio(): Float = maxRatio

    override fun getMinZoomRatio(): Float = minRatio

    override fun getLinearZoom(): Float = linear
}

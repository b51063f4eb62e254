package app.camera.zoomstate

/**
 * The camera's zoom as it stands: a ratio between [minZoomRatio] and [maxZoomRatio], and the same
 * as a linear value from 0 (widest) to 1 (closest), even in the picture's size.
 */
class ZoomStateHolder(private val maxRatio: Float, private val minRatio: Float) {

    private var ratio = 1f

    fun zoomRatio(): Float = ratio

    fun maxZoomRatio(): Float = maxRatio

    fun minZoomRatio(): Float = minRatio

    /** Back to no zoom (ratio 1). */
    fun reset() {
        ratio = 1f
    }

    fun setZoomRatio(zoomRatio: Float) {
        require(zoomRatio in minRatio..maxRatio) { "Requested zoomRatio $zoomRatio is not within valid range [$minRatio , $maxRatio]" }
        ratio = zoomRatio
    }

    fun linearZoom(): Float {
        if (maxRatio == minRatio) {
            return 0f
        }
        if (ratio == maxRatio) {
            return 1f
        }
        if (ratio == minRatio) {
            return 0f
        }
        val inverse = 1f / ratio
        val inverseMax = 1f / maxRatio
        val inverseMin = 1f / minRatio
        return (inverse - inverseMin) / (inverseMax - inverseMin)
    }
}

package app.detection

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import app.camera.compat.CameraCharacteristicsSource
import app.camera.control.ZoomControlCollection

/**
 * Zoom by cropping the sensor (cameras without a zoom ratio): from 1 up to the camera's
 * SCALER_AVAILABLE_MAX_DIGITAL_ZOOM; the ratio of a result is the sensor's width over the crop's.
 * [kind] is the code the camera code builds it with (17).
 */
class ZoomStateHolder2(characteristics: CameraCharacteristicsSource, val kind: Int) : ZoomControlCollection {

    private val maxDigitalZoom: Float =
        characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM)?.let { maxOf(it, 1f) } ?: 1f

    private val sensorWidth: Int? = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE)?.width()

    override fun maxZoomRatio(): Float = maxDigitalZoom

    override fun minZoomRatio(): Float = 1f

    override fun zoomRatioOf(result: TotalCaptureResult): Float? {
        val crop = result.get(CaptureResult.SCALER_CROP_REGION) ?: return null
        val width = sensorWidth ?: return null
        if (crop.width() <= 0) {
            return null
        }
        return width.toFloat() / crop.width()
    }
}

/*
 * Reads the zoom range once from the camera's characteristics, and the zoom ratio of each capture
 * result, which CameraSessionListener clamps to that range.
 */
package app.camera.zoom

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.os.Build
import android.util.Range
import androidx.annotation.RequiresApi
import app.camera.compat.CameraCharacteristicsSource
import app.camera.control.ZoomControlCollection

/** Zoom by the camera's zoom ratio (API 30+): its range is the camera's CONTROL_ZOOM_RATIO_RANGE. */
@RequiresApi(30)
class ZoomRatioControl(characteristics: CameraCharacteristicsSource) : ZoomControlCollection {

    /**
     * Construction throws when the camera reports no zoom ratio range.
     */
    private val range: Range<Float> = characteristics.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE)!!

    override fun maxZoomRatio(): Float = range.upper

    override fun minZoomRatio(): Float = range.lower

    /**
     * Null below API 30 or when the result lacks the key; CameraSessionListener then leaves the
     * zoom state unchanged.
     */
    override fun zoomRatioOf(result: TotalCaptureResult): Float? =
        if (Build.VERSION.SDK_INT >= 30) result.get(CaptureResult.CONTROL_ZOOM_RATIO) else null
}

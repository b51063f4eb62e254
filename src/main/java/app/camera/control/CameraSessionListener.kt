package app.camera.control

import android.hardware.camera2.TotalCaptureResult
import androidx.lifecycle.MutableLiveData
import app.camera.values.ZoomValues
import app.camera.zoomstate.ZoomStateHolder
import app.unlock.scanner.ScanController

/**
 * Keeps the zoom control's state (ScanController mode 3) in step with the camera: when a capture
 * result shows another zoom ratio than the one held, the held state takes it and the zoom live
 * data gets the new reading. The answer is false: the listener stays registered.
 */
class CameraSessionListener(private val controller: ScanController) {

    @Suppress("UNCHECKED_CAST")
    fun onCaptureResult(captureResult: TotalCaptureResult): Boolean {
        val zoom = controller.delegate as ZoomControlCollection? ?: return false
        val state = controller.owner as ZoomStateHolder? ?: return false
        val ratio = zoom.zoomRatioOf(captureResult) ?: return false
        val clamped = ratio.coerceIn(state.minZoomRatio(), state.maxZoomRatio())
        if (clamped != state.zoomRatio()) {
            state.setZoomRatio(clamped)
            (controller.current as MutableLiveData<Any?>).postValue(
                ZoomValues(state.zoomRatio(), state.maxZoomRatio(), state.minZoomRatio(), state.linearZoom())
            )
        }
        return false
    }
}

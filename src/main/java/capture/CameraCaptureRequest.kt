/*
 * Builds preview capture requests for one camera device.
 */
package capture

import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CaptureRequest

/** A preview capture request for [device]. */
class CameraCaptureRequest(private val device: CameraDevice2) : CameraCaptureResult {
    /**
     * Created on the first build call, then reused by every later one.
     */
    private val builder: CaptureRequest.Builder by lazy { device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW) }

    override fun build(): CaptureRequest = builder.build()
}

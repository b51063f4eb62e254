package capture

import android.hardware.camera2.CaptureRequest

/** A capture request being built for one camera device. */
interface CameraCaptureResult {
    fun build(): CaptureRequest
}

package capture

import android.hardware.camera2.TotalCaptureResult

/** Told when a capture request has completed with its full result. */
interface CameraCaptureListener {
    fun onCaptureCompleted(partialResult: TotalCaptureResult)
}

// Stand-in for CameraX's RequestMonitor.RequestCompleteListener (package-private in camera-camera2): a
// capture callback that completes its future [c] once the request completed, failed or was aborted.
package standin.camera

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import androidx.concurrent.futures.CallbackToFutureAdapter

class RequestCompleteListener : CameraCaptureSession.CaptureCallback() {
    @JvmField var c: CallbackToFutureAdapter.Completer<Any?>? = null

    private fun complete() {
        c?.set(null)
    }

    override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) {
        complete()
    }

    override fun onCaptureFailed(session: CameraCaptureSession, request: CaptureRequest, failure: CaptureFailure) {
        complete()
    }

    override fun onCaptureSequenceAborted(session: CameraCaptureSession, sequenceId: Int) {
        complete()
    }
}

package app.preview.callbacks

import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.utils.futures.FutureCallback
import app.camera.state.CameraInfoSource
import app.unlock.scanner.ScanController

/**
 * The end of the preview stream observer's chain (ScanController mode 1): either way the chain is
 * no longer pending; a failed or cancelled chain also takes the capture callbacks it added off
 * [cameraInfo].
 */
class StreamSetupCallback(
    private val controller: ScanController,
    private val callbacks: MutableList<Any?>,
    private val cameraInfo: CameraInfoSource
) : FutureCallback<Any?> {

    override fun onSuccess(result: Any?) {
        controller.handle = null
    }

    override fun onFailure(t: Throwable) {
        controller.handle = null
        if (callbacks.isNotEmpty()) {
            for (callback in callbacks) {
                cameraInfo.removeSessionCaptureCallback(callback as CameraCaptureCallback)
            }
            callbacks.clear()
        }
    }
}

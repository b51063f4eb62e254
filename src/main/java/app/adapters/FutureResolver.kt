package app.adapters

import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraCaptureResult
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.camera.state.CameraInfoSource
import app.unlock.scanner.ScanController

/**
 * Fills a future; [kind] picks how: 10 completes it at the camera's next capture result, with a
 * capture callback that is added to [cameraInfo] and kept in [callbacks] (so that a failed chain
 * of the preview stream observer, ScanController mode 1, can take it off again), and that takes
 * itself off once it fired.
 */
class FutureResolver(
    private val controller: ScanController,
    private val cameraInfo: CameraInfoSource,
    private val callbacks: MutableList<Any?>,
    private val kind: Int
) : CallbackToFutureAdapter.Resolver<Any?> {

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any = when (kind) {
        10 -> {
            val callback = object : CameraCaptureCallback() {
                override fun onCaptureCompleted(captureConfigId: Int, cameraCaptureResult: CameraCaptureResult) {
                    completer.set(null)
                    cameraInfo.removeSessionCaptureCallback(this)
                }
            }
            callbacks.add(callback)
            cameraInfo.addSessionCaptureCallback(CameraXExecutors.directExecutor(), callback)
            "waitForCaptureResult of $controller"
        }
        else -> throw IllegalArgumentException("No resolver of kind $kind")
    }
}

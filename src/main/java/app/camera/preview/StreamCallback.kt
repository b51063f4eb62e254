package app.camera.preview

import androidx.camera.core.impl.utils.futures.AsyncFunction
import app.unlock.scanner.ScanController
import com.google.common.util.concurrent.ListenableFuture

/**
 * A step of the preview stream observer's chain (ScanController mode 1): once the camera sent a
 * capture result, wait for the preview to draw its next frame.
 */
class StreamCallback(val controller: ScanController) : AsyncFunction<Any?, Any?> {

    override fun apply(input: Any?): ListenableFuture<Any?> =
        (controller.delegate as PreviewImplementation).waitForNextFrame()
}

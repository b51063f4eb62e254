package app.camera.preview

import com.google.common.util.concurrent.ListenableFuture

/** The view that shows the camera preview, as the preview stream observer (ScanController mode 1) waits on it. */
interface PreviewImplementation {

    /** Completes once the view has drawn the next frame of the camera. */
    fun waitForNextFrame(): ListenableFuture<Any?>
}

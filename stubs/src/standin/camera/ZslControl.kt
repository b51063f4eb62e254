// Stand-in for CameraX's ZslControlImpl (package-private in camera-camera2): only the ring buffer of
// recent frames for zero-shutter-lag capture, which drops (closes) the oldest frame when full.
package standin.camera

import androidx.camera.core.ImageProxy
import androidx.camera.core.internal.utils.ZslRingBuffer

class ZslControl {
    val imageRingBuffer = ZslRingBuffer(RING_BUFFER_CAPACITY) { image: ImageProxy -> image.close() }

    companion object {
        const val RING_BUFFER_CAPACITY = 3
    }
}

// Stand-in for a CameraX image reader node (camera-core internal), as the app's shrunk copy of the
// library reads it: [X] is its lock, [Z] counts the images that arrived on its reader and are not yet
// taken, and [f] takes the next image off the reader and hands it to [onImage] (an image it cannot
// take is left).
package standin.camera

import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.ImageReaderProxy

class ImageReaderNode(private val onImage: (ImageProxy) -> Unit) {
    @JvmField val X = Any()
    @JvmField var Z = 0

    fun f(reader: ImageReaderProxy) {
        val image = try {
            reader.acquireNextImage()
        } catch (e: IllegalStateException) {
            null
        } ?: return
        synchronized(X) {
            Z--
        }
        onImage(image)
    }
}

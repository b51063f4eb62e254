// Stand-in for CameraX's ImageReaderProxy (camera-core, restricted to the library): an image
// reader that hands out frames, wrapped or from a real ImageReader.
package capture

import android.view.Surface
import image.ImageFrame
import java.util.concurrent.Executor

interface ImageReaderHandle {

    /** The next image in the queue, or null if none is waiting. */
    fun acquireNextImage(): ImageFrame?

    /** The newest image, dropping older ones, or null if none is waiting. */
    fun acquireLatestImage(): ImageFrame?

    /** Drops the listener, so no more images are announced. */
    fun drain()

    fun setOnImageAvailableListener(listener: ImageAvailableListener?, executor: Executor?)

    fun getSurface(): Surface?

    fun getWidth(): Int

    fun getHeight(): Int

    fun getFormat(): Int

    fun getMaxImages(): Int

    fun close()
}

// Stand-in for CameraX's relaying image listener (camera-core, private to the library): announces
// an image of the wrapped reader as an image of [reader], the wrapper. [kind] is the id the merged
// listener was built with.
package relay

import capture.ImageAvailableListener
import capture.ImageReaderHandle

class ListenerRelay(
    @JvmField val kind: Int,
    @JvmField val reader: ImageReaderHandle,
    @JvmField val listener: ImageAvailableListener?
) : ImageAvailableListener {

    override fun onImageAvailable(reader: ImageReaderHandle) {
        listener?.onImageAvailable(this.reader)
    }
}

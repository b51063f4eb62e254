// Stand-in for CameraX's SafeCloseImageReaderProxy close listener (camera-core, private to the
// library): when an image it handed out is closed, the reader counts it back, and a reader that is
// closing closes once its last image is back. [kind] is the id the merged listener was built with.
package image

import imaging.SynchronizedImageReader

class CloseListener(@JvmField val reader: SynchronizedImageReader, @JvmField val kind: Int) {

    fun onImageClose(image: ImageFrame) {
        synchronized(reader.lock) {
            reader.acquiredCount--
            if (reader.closing && reader.acquiredCount == 0) {
                reader.close()
            }
        }
    }
}

// Stand-in for CameraX's ForwardingImageProxy (camera-core, restricted to the library): an image
// that closes the one it wraps and then tells its close listeners.
package image

class WrappedImage(private val image: ImageFrame) : ImageFrame {

    private val closeListeners = LinkedHashSet<CloseListener>()

    fun addOnCloseListener(listener: CloseListener) {
        synchronized(this) {
            closeListeners.add(listener)
        }
    }

    override fun close() {
        image.close()
        val listeners = synchronized(this) { ArrayList(closeListeners) }
        for (listener in listeners) {
            listener.onImageClose(this)
        }
    }
}

// Stand-in for CameraX's ImageReaderProxy.OnImageAvailableListener (camera-core): told when a
// reader has an image ready.
package capture

fun interface ImageAvailableListener {

    fun onImageAvailable(reader: ImageReaderHandle)
}

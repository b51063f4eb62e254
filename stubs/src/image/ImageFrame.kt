// Stand-in for CameraX's ImageProxy (camera-core) as the app's image reader copy hands images out:
// an image that must be closed when done with.
package image

interface ImageFrame : AutoCloseable {

    override fun close()
}

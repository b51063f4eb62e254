package app.camera.internal

import android.media.Image
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy

/**
 * One camera frame as a [FrameAnalyzer] gets it: [source] gives its media image, [info] its
 * rotation, [width] and [height] its size in the camera's orientation. The camera hands out the
 * next frame only after this one is closed ([close]).
 */
class ImageFrame(private val proxy: ImageProxy) {

    val info = Info(proxy.imageInfo)

    val source = Source(proxy)

    val width: Int
        get() = proxy.width

    val height: Int
        get() = proxy.height

    fun close() {
        proxy.close()
    }

    class Info(private val imageInfo: ImageInfo) {
        /** Degrees clockwise that the frame must be turned to be upright. */
        fun rotationDegrees(): Int = imageInfo.rotationDegrees
    }

    class Source(private val proxy: ImageProxy) {
        /** The frame's media image; null once the frame is closed. */
        fun image(): Image? = proxy.image
    }
}

/*
 * Runs one camera frame through barcode detection. It returns early while the controller's flag is
 * set and converts the frame's media image to a bitmap on the IO dispatcher. Only when that
 * conversion gives a bitmap does it pass the image and rotation to ScanController.runDetection,
 * with a completion listener bound to the frame. ML Kit exceptions are logged instead of
 * propagated.
 */
package app.unlock.scanner

import android.graphics.Bitmap
import app.camera.internal.ImageFrame
import app.camera.internal.ListenerAdapter
import app.imaging.ImageToBitmapTask
import app.logging.AppLogger
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.common.MlKitException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class ImageProcessingTask(
    private val detector: ScanController,
    private val frame: ImageFrame
) {
    suspend fun run() {
        val info = frame.info
        val img = frame.source
        try {
            if (detector.flag) return
            val image = img.image()
            var bitmap: Bitmap? = null
            if (image != null) {
                val rotation = info.rotationDegrees()
                bitmap = withContext(Dispatchers.IO) { ImageToBitmapTask(image, rotation).run() }
            }
            if (bitmap != null) {
                val mlImage = InputImage.fromMediaImage(img.image()!!, info.rotationDegrees())
                ScanController.runDetection(detector, mlImage).addOnCompleteListener(ListenerAdapter(frame, 27))
            }
        } catch (e: MlKitException) {
            AppLogger.instance.error("Failed to process image. Error: " + e.localizedMessage)
        }
    }
}

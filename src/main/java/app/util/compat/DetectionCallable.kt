package app.util.compat

import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException

/**
 * One detection of [detector] on [image], run on the detector's thread: the barcodes its scanner
 * finds. A failed scan fails with the scanner's own exception.
 */
class DetectionCallable(private val detector: BarcodeDetector, private val image: InputImage) : Callable<Any?> {

    override fun call(): Any? = try {
        Tasks.await(detector.processor.process(image))
    } catch (e: ExecutionException) {
        throw (e.cause as? Exception) ?: e
    }
}

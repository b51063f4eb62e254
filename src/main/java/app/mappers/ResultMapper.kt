package app.mappers

import app.logging.AppLogger
import app.scan.DetectionItem
import app.util.compat.BarcodeDetector
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.common.Barcode

/**
 * Turns the barcodes that [detector] found in a [width] x [height] frame into the scan's
 * detections. A failed detection stays failed; one that ends after the detector was closed (the
 * screen stopped its camera) reports nothing.
 */
class ResultMapper(
    private val detector: BarcodeDetector,
    private val width: Int,
    private val height: Int
) : Continuation<Any?, Any?> {

    override fun then(task: Task<Any?>): Any? {
        val barcodes = task.result as List<*>
        if (detector.closed.get()) {
            return emptyList<DetectionItem>()
        }
        AppLogger.instance.debug("%d barcode(s) in a %dx%d frame", barcodes.size, width, height)
        return barcodes.map { DetectionItem(it as Barcode) }
    }
}

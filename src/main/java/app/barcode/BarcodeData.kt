package app.barcode

import android.graphics.Point
import android.graphics.Rect

/**
 * One detected barcode as the scanner reports it (ML Kit's barcode source): its raw text, format,
 * value type and where it lies in the image (CompositeHolder reads them from the detector's result).
 */
interface BarcodeData {
    fun getRawValue(): String?

    fun getFormat(): Int

    fun getValueType(): Int

    fun getCornerPoints(): Array<Point>?

    fun getBoundingBox(): Rect?
}

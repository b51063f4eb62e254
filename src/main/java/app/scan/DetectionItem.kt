package app.scan

import com.google.mlkit.vision.barcode.common.Barcode

/** One barcode that the scan analyzer found in a camera frame (UiCallback kind 6 reports the first one's raw value). */
class DetectionItem(val barcode: Barcode)

/*
 * Detection result carrying a scanned barcode string. Two instances are equal, and hash alike,
 * exactly when their barcode strings are equal.
 */
package app.unlock.scanner

class Detected(val barcode: String) : DetectionResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Detected) {
            return false
        }
        if (barcode != other.barcode) {
            return false
        }
        return true
    }

    override fun hashCode(): Int = barcode.hashCode()

    override fun toString(): String = "Detected(barcode=$barcode)"
}

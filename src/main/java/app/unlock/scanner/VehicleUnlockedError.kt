/*
 * Detection result carrying an optional error message. Equality compares messages, two null
 * messages count as equal, and a null message hashes to zero.
 */
package app.unlock.scanner

class VehicleUnlockedError(val error: String?) : DetectionResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is VehicleUnlockedError) {
            return false
        }
        if (error != other.error) {
            return false
        }
        return true
    }

    override fun hashCode(): Int = error?.hashCode() ?: 0

    override fun toString(): String = "VehicleUnlockedError(error=$error)"
}

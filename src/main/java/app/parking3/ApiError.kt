/*
 * Carries an exception as a parking event whose equality, hash and text all come from that
 * exception.
 */
package app.parking3

class ApiError(val exception: Exception): ParkingEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiError) return false

        if (exception != other.exception) return false

        return true
    }

    override fun hashCode(): Int {
        return exception.hashCode()
    }

    override fun toString(): String {
        return "ApiError(exception=$exception)"
    }
}

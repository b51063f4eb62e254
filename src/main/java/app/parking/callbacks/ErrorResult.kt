/*
 * Carries an optional Feature error as a CallbackResult, with equality and hash based only on that
 * error, so two results with null errors are equal.
 */
package app.parking.callbacks

import com.belrimex.brireza.models.Feature

class ErrorResult(val error: Feature?) : CallbackResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorResult) return false
        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int = error?.hashCode() ?: 0

    override fun toString(): String = "Error(error=$error)"
}

/*
 * Wraps an optional error Feature as an ApiErrorResult4 outcome, printed as Error(error=...).
 */
package app.parking2

import com.belrimex.brireza.models.Feature

data class ErrorResult(val feature:Feature?):ApiErrorResult4() {
    override fun toString(): String = "Error(error=$feature)"
}

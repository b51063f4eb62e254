/*
 * A status result holding an optional Feature, printed as Error.
 */
package app.parking2

import com.belrimex.brireza.models.Feature

data class ErrorResult2(val feature: Feature?) : StatusBase() {
    override fun toString(): String = "Error(error=$feature)"
}

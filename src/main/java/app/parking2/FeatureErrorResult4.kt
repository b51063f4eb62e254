/*
 * A ProductBase outcome holding a parsed Feature or null, printed as Error.
 */
package app.parking2

import com.belrimex.brireza.models.Feature

data class FeatureErrorResult4(
    val feature: Feature?,
) : ProductBase() {
    override fun toString(): String = "Error(error=$feature)"
}

/*
 * Carries a possibly null Feature error as an ApiResult3 case.
 */
package app.parking2

import com.belrimex.brireza.models.Feature

data class FeatureErrorResult5(
    val error: Feature?
) : ApiResult3() {
    override fun toString(): String = "Error(error=$error)"
}

/*
 * API failure result holding a possibly null Feature, printed as Error(error=...).
 */
package app.parking2

import com.belrimex.brireza.models.Feature

data class FeatureFailure3(val feature: Feature?) : ApiResultBase2() {
    override fun toString() = "Error(error=$feature)"
}

/*
 * Wraps a possibly null Feature error as an ApiResult, printed as Error(error=...).
 */
package app.parking2

import app.zalrelor.ui2.ApiResult
import com.belrimex.brireza.models.Feature

data class FeatureErrorResult3(val error: Feature?) : ApiResult() {
    override fun toString() = "Error(error=$error)"
}

/*
 * An ApiResult failure carrying an optional Feature; it prints as "Error(error=...)".
 */
package app.parking2

import app.zalrelor.ui2.ApiResult
import com.belrimex.brireza.models.Feature

data class FeatureError4(val error: Feature?) : ApiResult() {
    override fun toString(): String = "Error(error=$error)"
}

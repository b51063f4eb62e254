/*
 * Result state holding a nullable API error feature, printed as Error.
 */
package app.parking2

import com.belrimex.brireza.models.Feature

data class FeatureError10(val feature: Feature?) : FormBase() {
    override fun toString(): String = "Error(error=$feature)"
}

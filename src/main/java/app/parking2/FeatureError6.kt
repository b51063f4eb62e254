/*
 * Error result holding a server Feature, which may be null; prints as Error(feature=...).
 */
package app.parking2

import com.belrimex.brireza.models.Feature

data class FeatureError6(val feature: Feature?) : FeatureErrorBase() {
    override fun toString() = "Error(feature=$feature)"
}

/*
 * An item result holding an optional Feature, printed as Error.
 */
package app.parking2

import com.belrimex.brireza.models.Feature

data class FeatureError3(val feature: Feature?) : ItemBase() {
    override fun toString(): String = "Error(feature=$feature)"
}

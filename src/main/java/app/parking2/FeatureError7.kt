/*
 * Error result holding an optional Feature; toString prints it as Error(feature=...).
 */
package app.parking2

import com.belrimex.brireza.models.Feature

data class FeatureError7(val feature: Feature?) : ListBase() {
	override fun toString(): String = "Error(feature=$feature)"
}

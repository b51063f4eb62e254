/*
 * Carries an optional parsed Feature error as an AddTagResult case.
 */
package app.parking2

import com.belrimex.brireza.models.Feature

internal data class FeatureError8(
    val error: Feature?
) : AddTagResult() {
    override fun toString(): String = "Error(error=$error)"
}

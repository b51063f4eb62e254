/*
 * Carries an optional parsed Feature error as a BannerBase result case.
 */
package app.parking2

import com.belrimex.brireza.models.Feature

internal data class FeatureFailure4(
    val error: Feature?
) : BannerBase() {
    override fun toString(): String = "Error(error=$error)"
}

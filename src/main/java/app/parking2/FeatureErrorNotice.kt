/*
 * A TaskBase outcome holding a parsed Feature or null, printed as Error.
 */
package app.parking2

import com.belrimex.brireza.models.Feature

data class FeatureErrorNotice(
    val feature: Feature?,
) : TaskBase() {
    override fun toString(): String = "Error(error=$feature)"
}

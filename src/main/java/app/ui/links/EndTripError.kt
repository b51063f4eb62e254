/*
 * An end-trip result carrying the feature error, which may be null.
 */
package app.ui.links

import com.belrimex.brireza.models.Feature

data class EndTripError(
    val error: Feature?
) : EndTripResult()

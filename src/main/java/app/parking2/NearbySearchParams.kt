/*
 * Bundles a Context with a center latitude, a center longitude and an integer search radius for a
 * nearby search, and toString labels it Params.
 */
package app.parking2

import android.content.Context

data class NearbySearchParams(
    val context: Context,
    val centerLocationLatitude: Double,
    val centerLocationLongitude: Double,
    val searchRadiusDistance: Int
) {
    override fun toString(): String =
        "Params(context=$context, centerLocationLatitude=$centerLocationLatitude, " +
            "centerLocationLongitude=$centerLocationLongitude, searchRadiusDistance=$searchRadiusDistance)"
}

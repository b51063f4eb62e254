/*
 * Carries a fetched geofencing zones response as a successful geofencing-fetch result, printed as
 * Success.
 */
package app.parking2

import com.belrimex.brireza.models.GeofencingZonesResponse

data class GeofencingSuccess(val geofencing: GeofencingZonesResponse) : FetchGeofencingFlowBase() {
    override fun toString(): String = "Success(geofencing=$geofencing)"
}

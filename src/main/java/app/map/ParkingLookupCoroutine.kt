/*
 * Asks the device-authenticated parking API for zones near a point, passing its latitude,
 * longitude and a fixed 150.
 */
package app.map

import com.google.android.gms.maps.model.LatLng
import com.belrimex.brireza.ui.home.MapFragment
import com.belrimex.brireza.models.ZoneListResponse
import retrofit2.Response

suspend fun MapFragment.lookupParkingZones(location: LatLng): Response<ZoneListResponse> {
    val api = deviceAuthParkingApi
    return api.getNearbyZones(location.latitude, location.longitude, 150)
}

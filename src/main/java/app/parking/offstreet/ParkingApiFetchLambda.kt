/*
 * Fetches vehicles: registered users try brireZaApi2 and fall back to brireZaApi on an
 * unsuccessful response, while others use brireZaApi only.
 */
package app.parking.offstreet

import app.parking.UserPrefs
import com.belrimex.brireza.ui.profile.offstreetparking.easy_trip.OffStreetParkingNewTagFragment

internal suspend fun fetchParkingApi(fragment: OffStreetParkingNewTagFragment) =
    if (UserPrefs.isRegistered()) {
        val connectivity = fragment.brireZaApi2.getVehicles()
        if (connectivity.isSuccessful)
            connectivity
        else
            fragment.brireZaApi.getVehicles()
    } else {
        fragment.brireZaApi.getVehicles()
    }

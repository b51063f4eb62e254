package app.parking.offstreet

import app.parking.UserPrefs
import com.belrimex.brireza.ui.profile.offstreetparking.easy_trip.OffStreetParkingNewTagFragment

/**
 * Registered users try the user-authenticated call first and fall back to device auth on any
 * unsuccessful response. An exception from the first call is not caught, so it gets no fallback.
 */
internal suspend fun fetchParkingApi(fragment: OffStreetParkingNewTagFragment) =
    if (UserPrefs.isRegistered) {
        val connectivity = fragment.userAuthParkingApi.getVehicles()
        if (connectivity.isSuccessful)
            connectivity
        else
            fragment.deviceAuthParkingApi.getVehicles()
    } else {
        fragment.deviceAuthParkingApi.getVehicles()
    }

package app.carpark

import com.belrimex.brireza.models.AccessibleParkingAvailability

/**
 * Location details of a marker.
 */
data class MarkerInfo(
    var address: String = "",
    var description: String = "",
    val locationId: Int = 0,
    val availability: String = AccessibleParkingAvailability.UNKNOWN.availability,
    /** The car park's name, for the home map's car park pins (MapFragment, MarkerInfoAdapter). */
    val name: String = ""
)

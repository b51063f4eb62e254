package app.carpark

import com.belrimex.brireza.models.AccessibleParkingAvailability

/**
 * Location details of a marker.
 */
data class MarkerInfo(
    val address: String = "",
    var description: String = "",
    val locationId: Int = 0,
    val availability: String = AccessibleParkingAvailability.UNKNOWN.availability
)

package app.parking2

import java.util.ArrayList

/**
 * The lists are mutable ArrayLists, and toString labels the whole set Success.
 */
data class ParkingData(
    val parkingAuthorities: ArrayList<ParkingAuthority>,
    val zones: ArrayList<Zone>,
    val briraLio: ArrayList<Carpark>,
    val disabilityParking: ArrayList<DisabilityParking>,
) : FetchZonesFlowBase() {
    override fun toString(): String =
        "Success(parkingAuthorities=$parkingAuthorities, zones=$zones, briraLio=$briraLio, disabilityParking=$disabilityParking)"
}

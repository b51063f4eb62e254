/*
 * Bundles the four lists a zone fetch returns into one successful result, with equality and
 * copying over all four lists coming from the data class.
 */
package app.parking2

import com.belrimex.brireza.models.BarrierCarPark
import com.belrimex.brireza.models.MapPin
import com.belrimex.brireza.models.ParkingAuthority
import com.belrimex.brireza.models.Zone
import java.util.ArrayList

data class ParkingData(
    val parkingAuthorities: ArrayList<ParkingAuthority>,
    val zones: ArrayList<Zone>,
    val briraLio: ArrayList<BarrierCarPark>,
    val disabilityParking: ArrayList<MapPin>,
) : FetchZonesFlowBase() {
    /**
     * Prints with the label Success rather than the class name, listing all four lists in
     * declaration order.
     */
    override fun toString(): String =
        "Success(parkingAuthorities=$parkingAuthorities, zones=$zones, briraLio=$briraLio, disabilityParking=$disabilityParking)"
}

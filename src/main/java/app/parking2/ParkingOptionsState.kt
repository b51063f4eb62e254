/*
 * Parking state carrying nullable parking options from the API, printed as
 * ParkingOptions(parkingOptions=...).
 */
package app.parking2

import com.belrimex.brireza.models.ParkingOptionAPIModel

public data class ParkingOptionsState(public val parkingOptions: ParkingOptionAPIModel?) : ParkingState() {
    override fun toString(): String = "ParkingOptions(parkingOptions=$parkingOptions)"
}

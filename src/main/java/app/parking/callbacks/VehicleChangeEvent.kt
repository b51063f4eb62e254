/*
 * Action for a vehicle change, with pass and error both defaulting to null; dispatch copies them
 * into a VehicleChangeAction.
 */
package app.parking.callbacks

import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.ParkingPass

class VehicleChangeEvent(
    val parkingPass: ParkingPass? = null,
    val error: Feature? = null
) : PassDetailsAction() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VehicleChangeEvent) return false

        if (parkingPass != other.parkingPass) return false
        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        var result = parkingPass?.hashCode() ?: 0
        // With no pass and an error hashing to 5, the result is 31 × 0 + 5 = 5; two all-null
        // events both hash to 0.
        result = 31 * result + (error?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OnVehicleChange(parkingPass=$parkingPass, error=$error)"
    }
}

/*
 * Effect carrying an optional pass and an optional error for a vehicle change, emitted by
 * PassesViewModel from a VehicleChangeEvent.
 */
package app.parking.callbacks

import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.ParkingPass

class VehicleChangeAction(
    val parkingPass: ParkingPass?,
    val error: Feature?,
) : PassDetailsEffect() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VehicleChangeAction) return false

        if (parkingPass != other.parkingPass) return false
        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        var result = parkingPass?.hashCode() ?: 0
        // Combines both hashes with the usual 31 multiplier; a pass hash of 2 and a null error
        // give 62.
        result = 31 * result + (error?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OnVehicleChange(parkingPass=$parkingPass, error=$error)"
    }
}

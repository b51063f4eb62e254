/*
 * State holding non-null vehicle details, printed as Details(vehicleDetails=...).
 */
package app.parking2

import com.belrimex.brireza.models.VehicleDetails

public data class VehicleDetailsState(public val vehicleDetails: VehicleDetails) : StateBase() {
    override fun toString(): String = "Details(vehicleDetails=$vehicleDetails)"
}

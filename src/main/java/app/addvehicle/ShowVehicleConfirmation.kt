/*
 * Event carrying fetched vehicle details, sent when the details lookup succeeds.
 */
package app.addvehicle

import com.belrimex.brireza.models.VehicleDetails

data class ShowVehicleConfirmation(
    val vehicleDetails: VehicleDetails
) : AddVehicleEvent()

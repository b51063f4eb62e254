package app.addvehicle

import app.parking.callbacks.VehicleAction
import com.belrimex.brireza.models.CreateVehicleModel
import com.belrimex.brireza.models.LicencePlateValidationStatus
import com.belrimex.brireza.models.Vehicle

/**
 * Add the typed vehicle: to the account through the use case, or locally in the norsavex flow.
 */
data class AddVehicleAction(
    val previousFlow: AddVehicleFlow,
    val vehicle: CreateVehicleModel
) : VehicleAction()

/**
 * Look the registration up before adding; the label is kept for saving the vehicle later.
 */
data class FetchVehicleDetailsAction(
    val registration: String,
    val label: String
) : VehicleAction()

/**
 * Save the vehicle locally for once-off parking, with the plate's validation result.
 */
data class SetupOnceOffParkingAction(
    val validationStatus: LicencePlateValidationStatus
) : VehicleAction()

/**
 * Delete the vehicle from the local store (VehiclesActivity, edit mode).
 */
data class DeleteVehicleAction(val vehicle: Vehicle) : VehicleAction()

/**
 * Load the vehicles for the vehicles screen; sent on every resume of VehiclesActivity.
 */
object CodeVerificationState : VehicleAction() {
    override fun toString() = "LoadVehicles"
}

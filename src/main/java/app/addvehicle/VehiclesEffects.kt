package app.addvehicle

import com.belrimex.brireza.models.Vehicle

/**
 * Effects on the vehicles screen, sent by [DeleteVehicleViewModel] and shown by
 * VehiclesActivity.updateEffect (UiEventHandler branch 22, which names them VehiclesEffect in its
 * signature).
 */
sealed class VehicleViewAction {

    /** Account vehicles are listed from the server: the screen shows progress and fetches them. */
    object Loading : VehicleViewAction() {
        override fun toString() = "Loading"
    }

    /** Delete this vehicle from the account, then list the account's vehicles again. */
    data class Delete(val vehicle: Vehicle) : VehicleViewAction()

    /** Switch the rows between read-only and edit mode. */
    object ToggleEdit : VehicleViewAction() {
        override fun toString() = "ToggleEdit"
    }
}

/**
 * Show these vehicles (the locally stored once-off parking ones) on the vehicles screen.
 */
data class ShowVehiclesAction(val vehicles: List<Vehicle>) : VehicleViewAction()

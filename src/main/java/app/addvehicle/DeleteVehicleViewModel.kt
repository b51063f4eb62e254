/*
 * Reacts to vehicle list actions and reports the resulting view state on one event stream. A
 * lazily supplied flag, cast to Boolean at each use, picks the path. In norsavex mode it re-reads
 * the OOP vehicles and emits them, and on delete it sends ToggleEdit first. Otherwise a
 * verification state sends Loading, and a delete sends Delete with the removed vehicle.
 */
package app.addvehicle

import androidx.lifecycle.viewModelScope
import app.di.VehicleRepository
import app.network.BaseViewModel
import app.parking.ServiceSupplier
import app.parking.SingleEventLiveData
import app.parking.callbacks.VehicleAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeleteVehicleViewModel(
    private val vehiclesStore: VehicleRepository,
) : BaseViewModel() {

    /**
     * The stream is created on first access, and each action sets its events after any IO work
     * returns.
     */
    val events by lazy { SingleEventLiveData<VehicleViewAction>() }
    /**
     * Cast to Boolean at each use to choose the norsavex path.
     */
    private val norsavexState by lazy(ServiceSupplier(24))

    fun onAction(action: VehicleAction) {
        when (action) {
            // Norsavex shows the OOP vehicle list again. Otherwise the dialog closes.
            CodeVerificationState -> {
                viewModelScope.launch {
                    if (norsavexState as Boolean) {
                        events.value = (ShowVehiclesAction(vehiclesStore.getOopVehicles()))
                    } else {
                        events.value = (VehicleViewAction.Loading)
                    }
                }
            }

            is DeleteVehicleAction -> {
                val vehicle = action.vehicle
                viewModelScope.launch {
                    withContext(Dispatchers.IO) {
                        // The delete finishes on Dispatchers.IO before any event is sent, so the
                        // OOP list read afterwards no longer holds this plate.
                        vehiclesStore.deleteVehicleByPlate(vehicle.vehiclePlate)
                    }

                    // if norsavex, show OOP vehicles list
                    if (norsavexState as Boolean) {
                        // ToggleEdit is sent before the refreshed list, so observers get both, in
                        // this order.
                        events.value = (VehicleViewAction.ToggleEdit)
                        events.value = (ShowVehiclesAction(vehiclesStore.getOopVehicles()))
                    } else {
                        events.value =
                            VehicleViewAction.Delete(vehicle)
                    }
                }
            }
        }
    }
}

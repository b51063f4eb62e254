package app.vehicle.actions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.addvehicle.AddVehicleFlow
import app.di.VehicleRepository
import timber.log.Timber
import app.network.BaseViewModel
import app.parking.callbacks.UiAction
import com.belrimex.brireza.models.Vehicle
import com.belrimex.brireza.models.VehicleSource
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * ViewModel for [app.vehicle.actions.ChangeVehicleFragment]: lists the
 * locally stored vehicles that can be chosen and resolves the picked one.
 */
class ChangeVehicleViewModel @Inject constructor(
    private val vehiclesStore: VehicleRepository
) : BaseViewModel() {

    /** Full vehicle list from the last fetch, used to resolve a picked plate. */
    private var vehicles: List<Vehicle> = emptyList()

    /**
     * The LiveData is created on the first read of state.value, and every reader gets that same
     * instance.
     */
    val state = lazy { MutableLiveData<ChangeVehicleState>() }

    fun handleAction(action: UiAction) {
        when (action) {
            // Skipped for the NORSAVEX flow.
            is UpdateDefaultVehicle -> {
                if (action.previousFlow != AddVehicleFlow.NORSAVEX) {
                    vehiclesStore.deleteVehicle(action.vehicle.vehicleId)
                }
            }

            // Norsavex vehicles are only included for the NORSAVEX flow;
            // plates listed in vehiclesToExclude are filtered out.
            is FetchVehicles -> viewModelScope.launch {
                try {
                    val sources = when (action.previousFlow) {
                        AddVehicleFlow.NORSAVEX ->
                            arrayOf(VehicleSource.MOTORIST_AND_ACCOUNT, VehicleSource.MOTORIST, VehicleSource.NORSAVEX)
                        else ->
                            arrayOf(VehicleSource.MOTORIST_AND_ACCOUNT, VehicleSource.MOTORIST)
                    }
                    // Collection lasts as long as the flow or viewModelScope. Each emission
                    // replaces both the stored list and the shown state.
                    vehiclesStore.observeVehiclesBySource(*sources)
                        .collectLatest { vehiclesList ->
                            vehicles = vehiclesList as List<Vehicle>
                            // vehicles keeps the unfiltered list, so excluded plates can still be
                            // resolved. Only the filtered list is shown.
                            state.value.value = VehiclesList(
                                vehiclesList
                                    .filterNot { action.vehiclesToExclude.contains(it.vehiclePlate) } as ArrayList<Vehicle>)
                        }
                } catch (e: Exception) {
                    Timber.e(e, "Error fetching local vehicles")
                }
            }

            // Find the vehicle with the picked plate among the fetched ones.
            is UpdateSelectedVehicle -> viewModelScope.launch {
                // If no plate matches, or a vehicle is picked before the first emission, the
                // result is SelectedVehicle(null).
                val vehicle = vehicles.find { v ->
                    v.vehiclePlate == action.vehiclePlate
                }
                state.value.value = SelectedVehicle(vehicle)
            }
        }
    }

}

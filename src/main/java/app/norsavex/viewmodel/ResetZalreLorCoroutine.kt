package app.norsavex.viewmodel

import app.components2.getVehiclesBySource
import com.belrimex.brireza.models.VehicleSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs when a toll-tag screen opens with no vehicle selected, and again when a vehicle was added
 * from it (AddVehicleActivity, flow NORSAVEX): reads the user's vehicles from the vehicle store
 * (the motorist's, the pay-and-display ones and those added for a toll tag, which the add-vehicle
 * screen stores with source NORSAVEX, as the vehicle picker of this flow lists them), publishes the
 * lists and selects the default vehicle, or the first one when none is marked default.
 */
class ResetZalreLorCoroutine(
    private val viewModel: NorsavexViewModel,
) {
    suspend operator fun invoke() {
        val store = viewModel.vehiclesStore
        val motorist = withContext(Dispatchers.IO) { store.getMotoristVehicles() }
        val oop = withContext(Dispatchers.IO) { store.getOopVehicles() }
        val norsavex = withContext(Dispatchers.IO) { store.vehiclesDao.getVehiclesBySource(VehicleSource.NORSAVEX) }
        viewModel.motoristVehicles.value = motorist
        viewModel.oopVehicles.value = oop
        viewModel.tagPlans.value = norsavex
        // A vehicle picked by the user meanwhile is kept.
        if (viewModel.selectedVehicle.value == null) {
            val all = motorist + oop + norsavex
            viewModel.selectedVehicle.value = all.firstOrNull { it.defaultVehicle } ?: all.firstOrNull()
        }
    }
}

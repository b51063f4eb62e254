package app.norsavex.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs when a toll-tag screen opens with no vehicle selected: reads the user's vehicles (the
 * motorist's and the pay-and-display ones) from the vehicle store, publishes both lists and
 * selects the default vehicle, or the first one when none is marked default.
 */
class ResetZalreLorCoroutine(
    private val viewModel: NorsavexViewModel,
) {
    suspend operator fun invoke() {
        val store = viewModel.vehiclesStore
        val motorist = withContext(Dispatchers.IO) { store.getMotoristVehicles() }
        val oop = withContext(Dispatchers.IO) { store.getOopVehicles() }
        viewModel.motoristVehicles.value = motorist
        viewModel.oopVehicles.value = oop
        // A vehicle picked by the user meanwhile is kept.
        if (viewModel.selectedVehicle.value == null) {
            val all = motorist + oop
            viewModel.selectedVehicle.value = all.firstOrNull { it.defaultVehicle } ?: all.firstOrNull()
        }
    }
}

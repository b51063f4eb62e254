/*
 * Loads the OSP vehicle list on Dispatchers.IO and passes it to viewModel.loadVehicles. On a
 * feature or API error it refreshes OSP visibility and sends ShowProgressAction(false). IdleResult
 * does nothing.
 */
package app.parking.nav

import kotlinx.coroutines.Dispatchers
import app.parking2.ApiErrorResult2
import app.parking2.CheckOptInLambda
import app.parking2.FeatureErrorResult
import app.parking2.IdleResult
import app.parking2.VehiclesList
import kotlinx.coroutines.withContext

class VehicleListSync(private val viewModel: TravelViewModel) {
    suspend operator fun invoke() {
        when (val result = withContext(Dispatchers.IO, CheckOptInLambda(viewModel.ospVehiclesUseCase))) {
            is IdleResult -> {
            }

            is VehiclesList -> {
                viewModel.loadVehicles(result.vehicles)
            }

            is FeatureErrorResult, is ApiErrorResult2 -> {
                viewModel.updateOspVisibility()
                viewModel.actionEvents.setValue(ShowProgressAction(false))
            }
        }
    }
}

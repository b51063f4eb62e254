/*
 * Fetches vehicle tags with default params on Dispatchers.IO. On success it stores all tags and
 * sets each vehicle's tag to the one whose vehicleReg equals its plate, or to null. It then
 * reselects the matching vehicle from the list. Errors are logged, and both outcomes send
 * ShowProgressAction(false); TagsIdle sends nothing.
 */
package app.parking.nav

import kotlinx.coroutines.Dispatchers
import app.parking2.ApiErrorFailure2
import app.parking2.DefaultParams
import app.parking2.FeatureErrorFailure
import app.parking2.TagsIdle
import app.parking2.TagsSuccess
import app.parking2.UserOrderTagLambda
import kotlinx.coroutines.withContext
import app.logging.AppLogger

class VehicleTagLoader(private val viewModel: TravelViewModel) {
    suspend operator fun invoke() {
        val useCase = viewModel.fetchTagsUseCase
        useCase.params = DefaultParams()
        when (val result = withContext(Dispatchers.IO, UserOrderTagLambda(useCase))) {
            is TagsSuccess -> {
                viewModel.allTags = result.tags
                viewModel.vehicleList.value?.forEach { vehicle ->
                    vehicle.vehicleTag = result.tags.find { tag -> tag.vehicleReg == vehicle.vehiclePlate }
                }
                // Finding the vehicle again by plate keeps selectedVehicle pointing at the object
                // in vehicleList that now carries its tag. If no listed vehicle matches the
                // selected plate, the selection becomes null.
                viewModel.selectedVehicle.setValue(
                    viewModel.vehicleList.value?.find { vehicle -> vehicle.vehiclePlate == viewModel.selectedVehicle.value?.vehiclePlate }
                )

                viewModel.actionEvents.setValue(ShowProgressAction(false))
            }

            is FeatureErrorFailure, is ApiErrorFailure2 -> {
                AppLogger.logger.log("Error fetching tags")
                viewModel.actionEvents.setValue(ShowProgressAction(false))
            }

            is TagsIdle -> {}
        }
    }
}

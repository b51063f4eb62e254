/*
 * Refreshes the view model's parking passes and publishes the outcome as profile-menu events, with
 * loading switched on before the work and off after it. The use-case call runs on Dispatchers.IO,
 * but the LiveData values are set in the calling context, which must be the main thread because
 * value setters require it.
 */
package account

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.parking2.ApiErrorResult3
import app.parking2.DeviceStatusLambda
import app.parking2.FeatureErrorResult2
import app.parking2.IdleResult2
import app.parking2.PassesSuccess
import app.parking2.PendingParams

class ParkingPassLoader(private val viewModel: AccountViewModel) {

    suspend fun load() {
        viewModel.loadingLiveData.value = ProfileMenuLoading(true)
        val useCase = viewModel.fetchParkingPassesUseCase
        useCase.pendingParams = PendingParams(true)
        val result = withContext(Dispatchers.IO) { DeviceStatusLambda(useCase)() }
        // Success stores the passes and reports their count. Idle clears the list. A feature error
        // only hides notifications and keeps the previous passes. An API error forwards its
        // exception.
        when (result) {
            is PassesSuccess -> {
                viewModel.parkingPasses = result.items
                viewModel.eventsLiveData.value = NotificationCount(result.items.size)
            }
            IdleResult2 -> {
                viewModel.parkingPasses = arrayListOf()
                viewModel.eventsLiveData.value = HideNotifications
            }
            is FeatureErrorResult2 -> {
                viewModel.eventsLiveData.value = HideNotifications
            }
            is ApiErrorResult3 -> {
                viewModel.eventsLiveData.value = ApiError(result.exception)
            }
        }
        viewModel.loadingLiveData.value = ProfileMenuLoading(false)
    }

}

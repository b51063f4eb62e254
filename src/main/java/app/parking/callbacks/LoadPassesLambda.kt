/*
 * Runs the fetch-passes use case on the IO dispatcher and maps the result. Idle gives an empty
 * pager, success gives the fetched items, and either error kind goes to vehiclesState.
 */
package app.parking.callbacks

import app.parking2.PendingParams
import app.parking2.ApiErrorResult3
import app.parking2.FeatureErrorResult2
import app.parking2.IdleResult2
import app.parking2.PassesSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList

class LoadPassesLambda(private val viewModel: PassesViewModel) {

    suspend operator fun invoke() {
        // Loading is set true here and false after every branch, so observers see loading end even
        // when the fetch fails.
        viewModel.vehiclesState.value = LoadingState(true)
        // The use case takes no arguments, so its params are set on it before the call.
        viewModel.fetchParkingPassesUseCase.pendingParams = PendingParams(true)

        val result = withContext(Dispatchers.IO) {
            viewModel.fetchParkingPassesUseCase.invoke()
        }

        when (result) {
            IdleResult2.INSTANCE -> {
                viewModel.passesState.value =
                    UpdatePagerState(ArrayList())
            }
            is PassesSuccess -> {
                viewModel.passesState.value =
                    UpdatePagerState(result.items)
            }
            is ApiErrorResult3 -> {
                viewModel.vehiclesState.value = ApiErrorResult(result.exception)
            }
            is FeatureErrorResult2 -> {
                viewModel.vehiclesState.value = ErrorResult(result.error)
            }
        }

        viewModel.vehiclesState.value = LoadingState(false)
    }
}

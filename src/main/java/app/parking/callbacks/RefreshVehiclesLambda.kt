/*
 * Sets the vehicles use case's params, then runs RegisterTicketLambda on it on the IO dispatcher
 * and suspends until it finishes.
 */
package app.parking.callbacks

import app.parking2.AccountVehiclesParams
import app.parking2.RegisterTicketLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshVehiclesLambda(private val viewModel: PassesViewModel) {

    /**
     * Refresh vehicles
     */
    suspend operator fun invoke() {
        viewModel.fetchVehiclesUseCase.params = AccountVehiclesParams(true)
        withContext(Dispatchers.IO) {
            RegisterTicketLambda(viewModel.fetchVehiclesUseCase).invoke()
        }
    }

}

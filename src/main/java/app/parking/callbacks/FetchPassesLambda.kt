/*
 * Prepares the passes screen, and a supplied list goes to the pager at once. Unless the user is
 * phone-only, stored vehicles are read; if none exist, a refresh starts in a new coroutine, and
 * passes are loaded through LoadPassesLambda when no list was given. Phone-only users without a
 * list get their passes from the ticket store.
 */
package app.parking.callbacks

import app.di.GetVehiclesLambda
import app.parking.UserPrefs
import androidx.lifecycle.viewModelScope
import com.belrimex.brireza.models.ParkingPass
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class FetchPassesLambda(
    private val passList: ArrayList<ParkingPass>?,
    private val viewModel: PassesViewModel
) {

    suspend operator fun invoke() {
        if (passList != null) {
            viewModel.passesState.value =
                UpdatePagerState(passList)
        }

        if (!UserPrefs.isPhoneOnly()) {
            // The vehicle read blocks the current thread until the IO work returns.
            val vehicles = runBlocking(Dispatchers.IO) {
                GetVehiclesLambda(viewModel.vehiclesStore).invoke(this)
            }
            if (vehicles.isEmpty()) {
                viewModel.viewModelScope.launch {
                    RefreshVehiclesLambda(viewModel).invoke()
                }
            }

            if (passList == null) {
                viewModel.viewModelScope.launch {
                    LoadPassesLambda(viewModel).invoke()
                }
            }
        } else if (passList == null) {
            viewModel.passesState.value =
                UpdatePagerState(
                    ArrayList(viewModel.ticketStore.runInBackground())
                )
        }
    }
}

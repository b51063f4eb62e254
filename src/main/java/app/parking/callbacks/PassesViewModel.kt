/*
 * Holds the passes screen state and turns actions into work. Fetch and opt-out actions launch
 * coroutines in viewModelScope, while renew, vehicle-change and OspLoadAction are re-emitted as
 * effects. Pager contents live in passesState, loading and errors in vehiclesState.
 */
package app.parking.callbacks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.BaseViewModel
import app.parking.SingleEventLiveData
import app.parking2.FetchPassesAction
import app.parking2.VehiclesFetcher
import app.di.TicketRepository
import app.di.VehicleRepository
import kotlinx.coroutines.launch

class PassesViewModel(
    val fetchVehiclesUseCase: VehiclesFetcher,
    val fetchParkingPassesUseCase: FetchPassesAction,
    val ticketStore: TicketRepository,
    val vehiclesStore: VehicleRepository
) : BaseViewModel() {

    /**
     * Created lazily on first access, and written through value, which LiveData requires on the
     * main thread.
     */
    val effect: SingleEventLiveData<PassDetailsEffect> by lazy {
        SingleEventLiveData<PassDetailsEffect>()
    }

    val vehiclesState: SingleEventLiveData<CallbackResult> by lazy {
        SingleEventLiveData<CallbackResult>()
    }

    /**
     * Plain MutableLiveData keeps the latest list, so a new observer receives the current passes.
     */
    val passesState: MutableLiveData<UpdatePagerState> by lazy {
        MutableLiveData<UpdatePagerState>()
    }

    fun dispatch(action: PassDetailsAction) {
        when (action) {
            is FetchDataAction -> viewModelScope.launch {
                FetchPassesLambda(
                    action.parkingPassList,
                    this@PassesViewModel
                ).invoke()
            }
            // Opt-out reloads passes directly, skipping the vehicle checks a fetch action
            // performs.
            OptOutAction -> viewModelScope.launch {
                LoadPassesLambda(this@PassesViewModel).invoke()
            }
            is RenewPressedEvent -> {
                this@PassesViewModel.effect.value =
                    RenewPressedAction(
                        action.parkingPass
                    )
            }
            is VehicleChangeEvent -> {
                this@PassesViewModel.effect.value =
                    VehicleChangeAction(
                        action.parkingPass,
                        action.error
                    )
            }
            is OspLoadAction -> {
                this@PassesViewModel.effect.value = OspLoadEvent
            }
        }
    }
}

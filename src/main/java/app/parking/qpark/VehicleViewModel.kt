/*
 * Turns user actions on the vehicle screen into use-case calls and publishes their outcomes
 * through two LiveData streams. handleAction launches one coroutine per action on viewModelScope.
 * Each coroutine runs its use case on Dispatchers.IO and posts the result after withContext
 * returns. For an OspLoad, the OSP vehicle list feeds loadVehicles, which fetches the account
 * vehicles and merges the two lists into vehiclesState. The opt-in and opt-out actions first write
 * the plate into their use case's params field and then run it, emitting loading, success or error
 * events on eventChannel.
 */
package app.parking.qpark

import app.network.BaseViewModel
import app.parking.SingleEventLiveData
import app.parking.UserPrefs
import app.parking.callbacks.Action2
import app.parking2.AccountVehiclesParams
import app.parking2.ApiErrorOutcome2
import app.parking2.ApiErrorResult2
import app.parking2.ApiError3
import app.parking2.ActiveState
import app.parking2.CheckOptInLambda
import app.parking2.ConnectedState
import app.parking2.ErrorResult2
import app.parking2.FeatureErrorOutcome
import app.parking2.FeatureErrorResult
import app.parking2.IdleResult
import app.parking2.OfflineState
import app.parking2.OptInVehicleUseCase
import app.parking2.OspVehicleFetcher
import app.parking2.ParkingOptionsLambda
import app.parking2.PausedState
import app.parking2.QParkOptOutAction
import app.parking2.RegisterTicketLambda
import app.parking2.VehicleParams
import app.parking2.VehiclePlateParams
import app.parking2.VehiclesFetcher
import app.parking2.VehiclesList
import app.parking2.ZonesLambda
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belrimex.brireza.models.QParkVehicle
import com.belrimex.brireza.models.Vehicle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VehicleViewModel(
    private val ospVehiclesUseCase: OspVehicleFetcher,
    private val fetchVehiclesUseCase: VehiclesFetcher,
    private val optInQParkVehicleUseCase: OptInVehicleUseCase,
    private val optOutQParkVehicleUseCase: QParkOptOutAction
) : BaseViewModel() {

    /**
     * Holds the merged vehicle list. Only loadVehicles writes it, and only on a VehiclesList
     * result.
     */
    val vehiclesState by lazy { MutableLiveData<QParkVehiclesState>() }
    /**
     * Carries one-off events: Loading(true/false), Error, ApiError, OptedIn, OptedOut, OptInError
     * and OptOutError.
     */
    val eventChannel: SingleEventLiveData<Any> by lazy { SingleEventLiveData<Any>() }

    /**
     * Runs inside the OspLoad coroutine. When ospVehicles is null, every vehicle ends up with an
     * empty subscription list and is marked unsubscribed.
     */
    private suspend fun loadVehicles(ospVehicles: List<Vehicle>?) {
        val vehicleList = mutableListOf<QParkVehicle>()
        // Params must be set before the fetch, since the use case is run through the lambda with
        // no arguments.
        fetchVehiclesUseCase.params = AccountVehiclesParams(true)
        val result = withContext(Dispatchers.IO, RegisterTicketLambda(fetchVehiclesUseCase))
        when (result) {
            is VehiclesList -> {
                // Attach the OSP subscriptions of the matching vehicle to each account vehicle
                result.vehicles.map { vehicle ->
                    vehicle.apply {
                        // Mutates the fetched Vehicle objects in place. For example, if
                        // ospVehicles holds id 7 with a list containing "QPark", account vehicle 7
                        // takes that list; a vehicle with no matching id gets an empty list.
                        this@apply.ospSubscription =
                            ospVehicles?.find { it.vehicleId == vehicleId }?.ospSubscription
                                ?: emptyList()
                    }
                }.map {
                    // isQParkSubscribed is true only when the subscription list contains the exact
                    // string "QPark".
                    QParkVehicle(
                        vehicleId = it.vehicleId,
                        vehicleLabel = it.vehicleLabel,
                        vehiclePlate = it.vehiclePlate,
                        isQParkSubscribed = it.ospSubscription.contains("QPark")
                    )
                }.let {
                    vehicleList.addAll(it)
                    // Assigned through value, which needs the main thread; withContext has already
                    // switched back by this point.
                    vehiclesState.value = QParkVehiclesState(vehicleList)
                }

            }
            is FeatureErrorResult -> eventChannel.value = Error(result.error)
            is ApiErrorResult2 -> eventChannel.value = ApiError(result.exception)
            is IdleResult -> {}
        }
    }

    fun handleAction(action: Action2) {
        when (action) {
            is OspLoad -> {
                // Loading(true) goes out first and Loading(false) only after loadVehicles
                // finishes, so the list is posted before loading ends.
                viewModelScope.launch {
                    eventChannel.value = Loading(true)
                    val result =
                        withContext(Dispatchers.IO, CheckOptInLambda(ospVehiclesUseCase))
                    when (result) {
                        is IdleResult -> return@launch
                        is VehiclesList -> loadVehicles(result.vehicles)
                        is FeatureErrorResult -> eventChannel.value = Error(result.error)
                        is ApiErrorResult2 -> eventChannel.value = ApiError(result.exception)
                    }
                    // Reached after every branch except IdleResult, which returns from the
                    // coroutine early.
                    eventChannel.value = Loading(false)
                }
            }
            is OptInVehicle -> {
                viewModelScope.launch {
                    val vehicle = action.vehicle
                    eventChannel.value = Loading(true)
                    // The plate is the only input given to the opt-in call.
                    optInQParkVehicleUseCase.params = VehicleParams(vehicle.vehiclePlate)
                    val result = withContext(
                        Dispatchers.IO,
                        ZonesLambda(optInQParkVehicleUseCase)
                    )
                    when (result) {
                        is ConnectedState -> return@launch
                        is OfflineState -> {
                            // Records the opt-in in UserPrefs before announcing OptedIn.
                            UserPrefs.setQParkOsp(true)
                            eventChannel.value = OptedIn
                        }
                        is FeatureErrorOutcome -> {
                            // Two events in order: the generic error first, then OptInError naming
                            // the vehicle whose opt-in failed.
                            eventChannel.value = Error(result.error)
                            eventChannel.value = OptInError(vehicle)
                        }
                        is ApiErrorOutcome2 -> {
                            eventChannel.value = ApiError(result.exception)
                            eventChannel.value = OptInError(vehicle)
                        }
                    }
                    // ConnectedState returns early, so no Loading(false) follows it.
                    eventChannel.value = Loading(false)
                }
            }
            is OptOutVehicle -> {
                viewModelScope.launch {
                    val vehicle = action.vehicle
                    eventChannel.value = Loading(true)
                    // Same order as opt-in: params first, then the IO call.
                    optOutQParkVehicleUseCase.params = VehiclePlateParams(vehicle.vehiclePlate)
                    val result = withContext(
                        Dispatchers.IO,
                        ParkingOptionsLambda(optOutQParkVehicleUseCase)
                    )
                    when (result) {
                        is ActiveState -> return@launch
                        is PausedState -> {
                            eventChannel.value = OptedOut
                        }
                        is ErrorResult2 -> {
                            // The error is read from result.feature here, unlike the other error
                            // types, which use error or exception.
                            eventChannel.value = Error(result.feature)
                            eventChannel.value = OptOutError(vehicle)
                        }
                        is ApiError3 -> {
                            eventChannel.value = ApiError(result.exception)
                            eventChannel.value = OptOutError(vehicle)
                        }
                    }
                    // Skipped when the result is ActiveState, which returns before this line.
                    eventChannel.value = Loading(false)
                }
            }
        }
    }
}

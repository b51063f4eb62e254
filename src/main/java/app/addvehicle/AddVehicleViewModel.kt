/*
 * Handles add-vehicle screen actions and reports every outcome as a one-shot event on one LiveData
 * stream. An add action first checks the local store for the plate. It then either adds through
 * the use case or, for the norsavex flow, saves the vehicle locally. A details lookup keeps the
 * fetched details plus the registration and label, so that a later once-off parking setup action
 * can build and save the vehicle from them. Store and use case calls run on Dispatchers.IO, and
 * events are set after control returns to viewModelScope.
 */
package app.addvehicle

import androidx.lifecycle.viewModelScope
import app.di.VehicleRepository
import app.format.toStrings
import timber.log.Timber
import app.network.BaseViewModel
import app.parking.SingleEventLiveData
import app.parking.callbacks.VehicleAction
import app.parking2.ApiErrorResult7 as AddVehicleError
import app.parking2.FeatureError9 as AddVehicleFeatureError
import app.parking2.VehicleRepository as AddVehicleUseCase
import app.parking2.ApiErrorOutcome
import app.parking2.LoadState
import app.parking2.RegistrationParams
import app.parking2.VehicleDetailsFetcher
import app.parking2.VehicleDetailsState
import app.parking2.VehicleSuccess
import com.google.firebase.analytics.FirebaseAnalytics
import com.belrimex.brireza.models.Vehicle
import com.belrimex.brireza.models.VehicleDetails
import com.belrimex.brireza.models.VehicleSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddVehicleViewModel(
    private val addVehicleUseCase: AddVehicleUseCase,
    private val fetchVehicleDetailsUseCase: VehicleDetailsFetcher,
    private val vehicleStore: VehicleRepository,
    private val analytics: FirebaseAnalytics,
) : BaseViewModel() {

    /**
     * The stream is created on first access, and observers receive the events in the order they
     * are set.
     */
    val events by lazy { SingleEventLiveData<AddVehicleEvent>() }

    /**
     * This is set only by a successful details fetch and is never cleared, so after a later failed
     * fetch it still holds the earlier details.
     */
    private var vehicleDetails: VehicleDetails? = null

    /**
     * These come from the last FetchVehicleDetailsAction. Setup always uses label, and uses
     * registration only when no details were fetched.
     */
    private var registration: String = ""
    private var label: String = ""

    fun onAction(action: VehicleAction) {
        when (action) {
            is AddVehicleAction -> {
                val vehicle = action.vehicle
                val previousState = action.previousFlow

                viewModelScope.launch {
                    val regNumber = vehicle.numberPlate.orEmpty()
                    // The stored vehicles matching the plate are read off the main thread, and
                    // only the emptiness of the list is used.
                    val vehiclesByPlate = withContext(Dispatchers.IO) {
                        vehicleStore.getVehicleByPlate(regNumber)
                    }
                    // Duplicates block only the norsavex flow. Other flows go on to the use case
                    // even if the plate is stored.
                    if (vehiclesByPlate.isNotEmpty() && previousState == AddVehicleFlow.NORSAVEX) {
                        // This path returns early, so the AddTagResult(false) at the end of the
                        // coroutine is skipped, and this line sends it instead.
                        events.value = (DuplicateVehicleError(vehicle.numberPlate.orEmpty()))
                        events.value = (AddTagResult(false))
                        return@launch
                    }
                    // Non-norsavex flows add through the use case. Norsavex only saves the vehicle
                    // locally.
                    if (previousState != AddVehicleFlow.NORSAVEX) {
                        // The matching AddTagResult(false) is sent after the outcome handling
                        // below, for every outcome.
                        events.value = (AddTagResult(true))
                        // The use case reads its input from params, so this must be set before the
                        // invocation below.
                        addVehicleUseCase.params = vehicle
                        val state = withContext(Dispatchers.IO) {
                            addVehicleUseCase()
                        }
                        when (state) {
                            is VehicleSuccess -> {
                                // AddVehicle is sent only when the success carries a vehicle.
                                // AppComponent follows in both cases.
                                state.vehicle?.let {
                                    events.value = AddVehicle(it)
                                }
                                events.value = AppComponent
                            }

                            is AddVehicleFeatureError -> {
                                val feature = state.feature
                                // A 401 status is logged as an expired session and sends TagMode.
                                // Any other status, or a null feature, sends ShowErrorFeature with
                                // that possibly null feature.
                                if (feature?.statusCode == 401) {
                                    Timber.e("Failed to add vehicle to user account: session expired ${feature.toStrings()}")
                                    events.value = (TagMode)
                                } else {
                                    Timber.e(
                                        "Failed to add vehicle to user account: ${
                                            feature?.toStrings()
                                        }"
                                    )
                                    events.value = ShowErrorFeature(
                                        feature
                                    )
                                }
                            }

                            is AddVehicleError -> {
                                // This outcome sends AddTagError with no logging.
                                events.value = AddTagError
                            }
                        }
                    } else {
                        // The vehicle is stored with NORSAVEX source. A missing plate or label
                        // becomes empty.
                        vehicleStore.saveVehicle(
                            Vehicle(
                                vehiclePlate = vehicle.numberPlate.orEmpty(),
                                vehicleLabel = vehicle.label.orEmpty(),
                                source = VehicleSource.NORSAVEX
                            )
                        )
                        events.value = (AppComponent)
                    }
                    // This runs after both branches, so the norsavex local save also ends with
                    // AddTagResult(false) even though it never sent true.
                    events.value = (AddTagResult(false))
                }
            }

            is FetchVehicleDetailsAction -> {
                // These are stored before the launch, so a setup action uses them even when the
                // fetch below fails.
                registration = action.registration
                label = action.label

                viewModelScope.launch {
                    events.value = (AddTagResult(true))
                    fetchVehicleDetailsUseCase.params =
                        RegistrationParams(registration)
                    val state = withContext(Dispatchers.IO) {
                        fetchVehicleDetailsUseCase()
                    }
                    // Each outcome maps to exactly one event. The three LoadState instances are
                    // matched by equality, and the other two outcomes are matched by type.
                    when (state) {
                        is VehicleDetailsState -> {
                            // These details are kept for SetupOnceOffParkingAction, which saves
                            // their reg and colour.
                            vehicleDetails = state.vehicleDetails
                            events.value = (ShowVehicleConfirmation(state.vehicleDetails))
                        }

                        LoadState.loadingInstance -> {
                            events.value =
                                ShowRegNotFoundError(
                                    registration
                                )
                        }

                        LoadState.errorInstance -> {
                            events.value = (TagMode)
                        }

                        LoadState.idleInstance -> {
                            events.value = (AddTagError)
                        }

                        is ApiErrorOutcome -> {
                            events.value =
                                ShowApiError(state.exception)
                        }
                    }
                    // This is sent after every outcome of the fetch, pairing with the true sent
                    // above.
                    events.value = (AddTagResult(false))
                }
            }

            is SetupOnceOffParkingAction -> {
                val validationStatus = action.validationStatus
                viewModelScope.launch {
                    // vehicleDetails is a mutable property, so it can't be smart-cast, and it is
                    // dereferenced with !!. For example, if the fetch of "AB12" with label "Van"
                    // failed, the fallback saves plate "AB12" and label "Van" with no colour.
                    if (vehicleDetails != null) {
                        vehicleStore.saveVehicle(
                            Vehicle(
                                vehiclePlate = vehicleDetails!!.reg,
                                vehicleLabel = label,
                                vehicleColour = vehicleDetails!!.colour,
                                source = VehicleSource.OOP,
                                validationStatus = validationStatus.validationString
                            )
                        )
                    } else {
                        vehicleStore.saveVehicle(
                            Vehicle(
                                vehiclePlate = registration,
                                vehicleLabel = label,
                                source = VehicleSource.OOP,
                                validationStatus = validationStatus.validationString
                            )
                        )
                    }
                    // Both user properties are fixed values, and they are set only after the save
                    // call returns.
                    analytics.setUserProperty("user_type", "oop")
                    analytics.setUserProperty("sms_option", "3")
                    // The setup path ends with ScanningState and sends no AddTagResult events.
                    events.value = ScanningState
                }
            }
        }
    }
}

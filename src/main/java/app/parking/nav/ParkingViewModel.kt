/*
 * Builds the parking start screen's data and drives its one-shot navigation and alert effects.
 * refresh runs its fetchers on the IO dispatcher in order: OSP vehicles, then account vehicles,
 * then passes when a ticket is active. It merges OSP subscriptions into the account vehicles, then
 * posts passes and vehicles together, falling back to the stores for any part it did not fetch.
 * handleAction is the screen's input. It records the chosen vehicle id and resolves continue and
 * settings actions against the vehicle stores.
 */
package app.parking.nav

import android.os.Bundle
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.di.HasActiveTicketLambda
import app.di.PassStore
import app.di.TicketRepository
import app.di.VehicleRepository
import app.logging.AppLogger
import app.network.BaseViewModel
import app.parking.SingleEventLiveData
import app.parking.UserPrefs
import app.parking.callbacks.Action2
import app.parking.callbacks.AuthorityComparator
import app.parking2.AccountVehiclesParams
import app.parking2.ApiErrorResult2
import app.parking2.ApiErrorResult3
import app.parking2.CheckOptInLambda
import app.parking2.DeviceStatusLambda
import app.parking2.FeatureErrorResult
import app.parking2.FeatureErrorResult2
import app.parking2.FetchPassesAction
import app.parking2.IdleResult
import app.parking2.IdleResult2
import app.parking2.OspVehicleFetcher
import app.parking2.PassesSuccess
import app.parking2.PendingParams
import app.parking2.RegisterTicketLambda
import app.parking2.VehiclesFetcher
import app.parking2.VehiclesList
import app.ui.common.parseLondonDate
import com.google.firebase.analytics.FirebaseAnalytics
import com.belrimex.brireza.models.ParkingPass
import com.belrimex.brireza.models.Vehicle
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ParkingViewModel(
    private val fetchVehiclesUseCase: VehiclesFetcher,
    private val fetchParkingPassesUseCase: FetchPassesAction,
    private val fetchOspVehiclesUseCase: OspVehicleFetcher,
    internal val ticketStore: TicketRepository,
    internal val vehiclesStore: VehicleRepository,
    internal val passStore: PassStore,
    private val analytics: FirebaseAnalytics,
) : BaseViewModel() {
    /**
     * Carries one-shot effects such as progress, errors, pass alerts and navigation.
     */
    val stateLiveData: SingleEventLiveData<VehicleEffect> by lazy {
        SingleEventLiveData<VehicleEffect>()
    }
    /**
     * Holds the latest list state, either the empty state or the merged menu.
     */
    val vehicleListLiveData: MutableLiveData<VehicleScreenState> by lazy {
        MutableLiveData<VehicleScreenState>()
    }

    /**
     * Stays -1 until a SetCurrentVehicleId action arrives.
     */
    private var selectedVehicleId: Int = -1

    /**
     * Once true, later refreshes skip the OSP fetch until ResetOspAction clears it.
     */
    private var ospLoaded = false

    suspend fun refresh() {
        // LiveData.value must be set on the main thread. Every set in refresh runs back on the
        // caller's context after withContext, so refresh must be called from the main thread.
        stateLiveData.value = ShowProgressEffect(true)

        var ospVehicles: List<Vehicle>? = null
        if (!ospLoaded) {
            when (val result =
                withContext(Dispatchers.IO, CheckOptInLambda(fetchOspVehiclesUseCase))) {
                is VehiclesList -> {
                    ospVehicles = result.vehicles
                    ospLoaded = true
                }

                is IdleResult2 -> {
                    // Leaves refresh early, so no list is posted and the earlier progress effect
                    // is not followed by ShowProgressEffect(false).
                    return
                }

                else -> {
                    // refresh carries on with ospVehicles null, so every vehicle below gets an
                    // empty subscription list.
                    AppLogger.logger.error("Error fetching osp vehicles")
                }
            }
        }

        // Set on the shared fetcher before it is handed to the IO block.
        fetchVehiclesUseCase.params = AccountVehiclesParams(false)
        var vehicles: List<Vehicle>? = null
        when (val result =
            withContext(Dispatchers.IO, RegisterTicketLambda(fetchVehiclesUseCase))) {
            is VehiclesList -> {
                // Mutates each account vehicle in place. For example, a vehicle with id 7 takes
                // the ospSubscription of the OSP vehicle with id 7, and a vehicle with no match
                // gets an empty list.
                vehicles = result.vehicles.map {
                    val subs = ospVehicles?.firstOrNull { osp ->
                        osp.vehicleId == it.vehicleId
                    }?.ospSubscription ?: emptyList()
                    it.ospSubscription = subs
                    it
                }
                // Logs the multi-car group only when more than one vehicle came back.
                if ((vehicles?.size ?: 0) > 1) {
                    val bundle = Bundle()
                    bundle.putString("group_id", "multi_car")
                    analytics.logEvent("join_group", bundle)
                }
            }

            is FeatureErrorResult -> {
                // Posts the empty state only when the stored motorist list is also empty. vehicles
                // stays null, so the list below falls back to the store.
                if (vehiclesStore.getMotoristVehicles().isEmpty()) {
                    vehicleListLiveData.value = EmptyVehiclesState
                }
                stateLiveData.value = Error(result.error)
            }
            is ApiErrorResult2 -> {
                stateLiveData.value = ApiError(result.exception)
            }

            is IdleResult2 -> {
                return
            }
        }

        // Passes are fetched only while a ticket is active. Otherwise parkingPasses stays null and
        // the stored passes are used.
        val parked = withContext(Dispatchers.IO, HasActiveTicketLambda(ticketStore))
        var parkingPasses: List<ParkingPass>? = null
        if (parked) {
            fetchParkingPassesUseCase.params = PendingParams(false)
            when (val result =
                withContext(Dispatchers.IO, DeviceStatusLambda(fetchParkingPassesUseCase))) {
                is PassesSuccess -> {
                    parkingPasses = result.items

                    // Takes the first pass in AuthorityComparator(15) order, or null when no
                    // passes came back.
                    val activePass = result.items
                        .sortedWith(
                            AuthorityComparator(15)
                        ).firstOrNull()

                    // Once the active pass alert has been seen, warn about a pass ending within a day
                    if (
                        (activePass != null) &&
                        activePass.id == (UserPrefs.getPreferences()?.getInt(
                            "hasSeenActivePassAlert", -1
                        ) ?: -1)
                    ) {
                        // Picks the first pass, in fetched order, whose end parses and lies less
                        // than a day ahead or already in the past. For example, a pass ending at
                        // noon matches from noon the day before. A missing or unparsable end never
                        // matches.
                        val cutOffPass = result.items.firstOrNull {
                            it.parkingEnd?.let {
                                val endCal = Calendar.getInstance()
                                endCal.time = it.parseLondonDate() ?: return@let false
                                endCal.add(Calendar.DAY_OF_MONTH, -1)

                                Date().after(endCal.time)
                            } ?: false
                        }

                        // A missing preferences object reads as -1, the same as never having been
                        // shown.
                        if (
                            (cutOffPass != null) &&
                            cutOffPass.id != (UserPrefs.getPreferences()?.getInt(
                                "hasSeenExpirePassAlert", -1
                            ) ?: -1)
                        ) {
                            stateLiveData.value = ShowParkingPassDetailsAction(pass = cutOffPass)
                            // Storing the id makes the expiry alert show at most once in a row for
                            // that pass.
                            UserPrefs.getPreferences()?.edit { putInt("hasSeenExpirePassAlert", cutOffPass.id) }
                        }
                    } else if (activePass != null) {
                        // Shown when the top pass differs from the stored one. The expiry check
                        // above runs only on later refreshes, after this id has been stored.
                        stateLiveData.value = ShowParkingPassDetailsAction(pass = activePass)
                        UserPrefs.getPreferences()?.edit { putInt("hasSeenActivePassAlert", activePass.id) }
                    }
                }

                // Nothing is posted, and the list falls back to the stored passes.
                IdleResult -> {
                }
                is FeatureErrorResult2 -> {
                    stateLiveData.value = Error(result.error)
                }
                is ApiErrorResult3 -> {
                    stateLiveData.value = ApiError(result.exception)
                }
            }
        }

        // Uses fetched data where present and the stores otherwise.
        postVehicleList(
            parkingItems = parkingPasses ?: passStore.getPasses(),
            vehicles = vehicles ?: vehiclesStore.getMotoristVehicles()
        )

        // Reached only when no idle result returned early.
        stateLiveData.value = ShowProgressEffect(false)
    }

    /** The one-shot effects, as a flow for the screen to collect while it is started. */
    fun getState(): kotlinx.coroutines.flow.Flow<VehicleEffect> = stateLiveData.asFlow()

    /** The start screen's name for [handleAction]. */
    fun onEvent(action: Action2) = handleAction(action)

    fun handleAction(action: Action2) {
        when (action) {
            // Forces the next refresh to fetch OSP vehicles again.
            ResetOspAction -> ospLoaded = false
            // Runs in viewModelScope, so the work is cancelled when the view model is cleared.
            RefreshParkingAction -> viewModelScope.launch { loadMenuItems(this@ParkingViewModel) }
            ParkingContinueAction, is ParkingContinueWithVehicleAction -> {
                if (needsVehicleSelection()) {
                    stateLiveData.value = GoToParkingDefaultVehicleSelection(selectedVehicleId)
                } else {
                    // Runs with the selected id, which may still be -1, just before navigating on.
                    vehiclesStore.deleteVehicle(selectedVehicleId)
                    stateLiveData.value = NavigateRecentSearches
                }
            }
            OpenSettingsAction -> {
                vehiclesStore.deleteVehicle(selectedVehicleId)
                stateLiveData.value = OpenSettingsEvent
            }
            is SetCurrentVehicleId -> selectedVehicleId = action.vehicleId
        }
    }

    /**
     * Posts nothing when there are no vehicles, leaving any earlier state in place. Otherwise
     * passes come first, then vehicles, in one list.
     */
    internal fun postVehicleList(parkingItems: List<ParkingPass>, vehicles: List<Vehicle>) {
        if (vehicles.isEmpty()) {
            return
        }

        val items = ArrayList<Any>(
            parkingItems + vehicles
        )
        // Prefers the stored vehicle and falls back to the first vehicle in the list.
        val mostRecentVehicle = vehiclesStore.getVehicle() ?: vehicles.first()
        vehicleListLiveData.value = UpdateParkingMenu(
            items,
            mostRecentVehicle,
        )
    }

    /**
     * True when the relevant list has more than one vehicle and the stored vehicle's id differs
     * from the selected one. The relevant list is the OOP vehicles when phone-only, and the
     * motorist vehicles otherwise. For example, with two vehicles, a stored id of 5 and a selected
     * id of 5, the result is false.
     */
    private fun needsVehicleSelection(): Boolean =
        ((if (UserPrefs.isPhoneOnly()) {
            vehiclesStore.getOopVehicles()
        } else {
            vehiclesStore.getMotoristVehicles()
        }).size > 1) && (
                vehiclesStore.getVehicle()?.vehicleId != selectedVehicleId)
}

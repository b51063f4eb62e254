/*
 * Drives the mobility map screen. UI actions enter through onAction, which changes filter,
 * search-area, trip and pitstop LiveData or launches coroutines in viewModelScope. The map center
 * and search radius feed freeAssetsAndStations. That result is merged with freeAssets, then
 * narrowed by transport and operator types and by the user's selections through a chain of
 * CombinedLiveData.switchMap stages. Trip state lives in tripDetails, tripDuration and
 * tripTimerJob: startTripTimer launches runTripTimer, and EndTrip, SaveTripDuration and onCleared
 * cancel it. All pitstop screen events go through the one pitstopScreenState stream.
 */
package app.homeactions

import android.graphics.Bitmap
import android.location.Location
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.parking.callbacks.Action2
import app.di.MapItem as MapAsset
import app.di.MapItem
import app.network.BaseViewModel
import app.map.events.AddOrRemoveSelectedOperatorType
import app.map.events.BleeperResult
import app.map.events.CheckBleeperStatus
import app.map.events.ClearAllFilters
import app.map.events.ClearSelectedOperators
import app.map.events.EndPitstop
import app.map.events.EndTrip
import app.map.events.GuestTripEnd
import app.map.events.LoadActiveTrip
import app.map.events.OpenUnlock
import app.map.events.PitstopActiveMode
import app.map.events.PitstopDetails
import app.map.events.PitstopLoadingEvent
import app.map.events.PitstopLockSteps
import app.map.events.PitstopResumeLoading
import app.map.events.RefreshBleeperTrip
import app.map.events.RegisteredTripEnd
import app.map.events.ResumeTripTimer
import app.map.events.SavePitstopSnapshot
import app.map.events.SaveSearchRadius
import app.map.events.SaveTripDuration
import app.map.events.SelectAsset
import app.map.events.SetAllSelectedOperators
import app.map.events.SetFreeAssets
import app.map.events.SetSelectedTransportType
import app.map.events.ShowBleeperBikeInfo
import app.map.events.ShowPitstopDetails
import app.map.events.StartPitstop
import app.map.events.TrackCurrentScreen
import app.map.events.TrackPinEvent
import app.map.events.TransportTypeItem
import app.parking.CombinedLiveData
import app.parking.FeatureManager
import app.parking.PtPreferencesWrapper
import app.parking.SingleLiveEvent
import app.parking.UserPrefs
import app.parking2.ActiveStateCheckHolder
import app.parking2.ActiveStateHolder
import app.parking2.AssetLoader
import app.parking2.AssetsFailure
import app.parking2.AssetsSuccess
import app.parking2.GeofencingZonesFetcher
import app.parking2.GuestOrderTagUseCase
import app.parking2.MapItemsLoader
import app.parking2.NearbySearchParams
import app.util.isBleeperBike
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.analytics.FirebaseAnalytics
import com.belrimex.brireza.BrireZaApplication
import com.belrimex.brireza.models.FreeAssetsAndStations
import com.belrimex.brireza.models.TripDetails
import com.belrimex.brireza.ui.home.mobility.models.AssetOperatorType
import com.belrimex.brireza.ui.home.mobility.models.AssetTransportType
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.math.max
import kotlin.math.min

/**
 * Holds the mobility map's filters, search area and trip and pitstop state; the UI sends Action2
 * values in and observes the exposed LiveData.
 */
class MobilityHomeViewModel(
    private val context: BrireZaApplication,
    val fetchAssetInfoUseCase: AssetLoader,
    private val fetchFreeAssetsUseCase: MapItemsLoader,
    private val analytics: FirebaseAnalytics,
    private val featureManager: FeatureManager,
    val fetchGeoFencingZonesUseCase: GeofencingZonesFetcher,
    val fetchActiveTripUseCase: ActiveStateHolder,
    val initiatePitstopUsecase: ActiveStateCheckHolder,
    val endPitstopAndResumeTripUseCase: GuestOrderTagUseCase,
    private val ptPreferencesWrapper: PtPreferencesWrapper,
) : BaseViewModel() {

    /**
     * Last pitstop map snapshot, set by SavePitstopSnapshot and passed into PitstopDetails; it
     * stays null until a snapshot arrives.
     */
    private var markerBitmap: Bitmap? = null
    /**
     * Internal so runTripTimer can check it on each tick: the loop only writes tripDuration while
     * this job is set and not cancelled. startTripTimer replaces it after cancelling the previous
     * job.
     */
    internal var tripTimerJob: Job? = null

    /**
     * Null means no active trip; updateVendorFilter then uses the caller's filters, and
     * ShowPitstopDetails and StartPitstop fall back to an empty asset id.
     */
    val tripDetails: MutableLiveData<TripDetails?> by lazy { MutableLiveData<TripDetails?>() }

    val transportTypes = MutableLiveData<List<AssetTransportType>>()
    val operatorTypes = MutableLiveData<List<AssetOperatorType>>()
    /**
     * Selected transport ids; SetSelectedTransportType stores a one-element list and clears
     * selectedFilters at the same time.
     */
    private val selectedTransportTypes: MutableLiveData<List<String>> = MutableLiveData()
    /**
     * Selected operator ids; stays unset until an action stores a list, and
     * AddOrRemoveSelectedOperatorType is ignored while it is unset.
     */
    private val selectedFilters: MutableLiveData<List<String>> = MutableLiveData()
    /**
     * Always stored clamped to the range 150 to 100000 by SaveSearchRadius.
     */
    private val searchRadius: MutableLiveData<Int> = MutableLiveData()
    private val userLocation: MutableLiveData<LatLng> = MutableLiveData()
    /**
     * distinctUntilChanged stops a repeated identical LatLng from starting the nearby load again.
     */
    private val userLocationLive: LiveData<LatLng> = userLocation.distinctUntilChanged()

    /**
     * Starts as an empty list rather than unset; SetFreeAssets replaces it, and mapItems combines
     * it with the nearby results.
     */
    private val freeAssets = MutableLiveData(emptyList<String>())

    /**
     * Only this class writes it; SelectAsset sets it and retargets the vendor filter in the same
     * step.
     */
    private val selectedAsset = MutableLiveData<MapAsset?>()
    val selectedAssetLive: LiveData<MapAsset?> = selectedAsset

    internal val pitstopEvents = MutableLiveData<List<MapItem>>()
    val pitstopEventsLive: LiveData<List<MapItem>> = pitstopEvents

    /**
     * Trip outcome events: RegisteredTripEnd or GuestTripEnd from EndTrip, BleeperResult, and
     * PitstopActiveMode.
     */
    val tripEvents: MutableLiveData<Any> by lazy { MutableLiveData<Any>() }
    /**
     * pitstopSteps and state() return this same object, so lock steps, loading, details and
     * resume-loading events all arrive on one stream.
     */
    val pitstopScreenState: SingleLiveEvent<Any> by lazy { SingleLiveEvent<Any>() }
    /**
     * Elapsed trip time in milliseconds; set to 0 by EndTrip.
     */
    val tripDuration: MutableLiveData<Long> by lazy { MutableLiveData<Long>() }
    val pitstopSteps: SingleLiveEvent<Any> get() = pitstopScreenState
    val bleeperVendors: MutableLiveData<List<String>> by lazy { MutableLiveData<List<String>>() }

    val vendorAssetsMap = MutableLiveData<Map<String, List<String>>>()

    // Reloads the free assets whenever the map center or the search radius changes.
    val freeAssetsAndStations = CombinedLiveData(userLocationLive, searchRadius.distinctUntilChanged()).switchMap {
        // switchMap swaps in a new liveData block whenever the location and radius pair changes,
        // so only the newest load feeds observers.
        liveData { loadFreeAssets(it, this@MobilityHomeViewModel) }
    }

    /**
     * Each transport type is marked selected when its assetId is in selectedTransportTypes; see
     * filterTransportTypes.
     */
    val transportTypeItems = CombinedLiveData(transportTypes, selectedTransportTypes).switchMap {
        liveData<List<TransportTypeItem>> { filterTransportTypes(it, this@MobilityHomeViewModel) }
    }

    /**
     * Argument order matters: filterOperatorAssets reads the triple as operators, selected
     * operator ids, then selected transport ids.
     */
    val operatorTypeItems = CombinedLiveData(operatorTypes, selectedFilters, selectedTransportTypes).switchMap {
        liveData<List<TransportTypeItem>> { filterOperatorAssets(it, this@MobilityHomeViewModel) }
    }

    /**
     * Start of the pin pipeline. mapItems merges nearby results with freeAssets, typedMapItems
     * adds the type lists, and visibleMapItems applies the user's transport and operator
     * selections. Each stage runs again when any of its inputs changes.
     */
    val mapItems = CombinedLiveData(freeAssetsAndStations, freeAssets).switchMap {
        liveData { combineMapItems(it, this@MobilityHomeViewModel) }
    }

    val typedMapItems = CombinedLiveData(mapItems, transportTypes, operatorTypes).switchMap {
        liveData { filterMapItemsByType(it, this@MobilityHomeViewModel) }
    }

    val visibleMapItems = CombinedLiveData(typedMapItems, selectedTransportTypes, selectedFilters).switchMap {
        liveData { filterMapItemsBySelection(it, this@MobilityHomeViewModel) }
    }

    /**
     * Fetch free asset and nearby fuel stations using current input. If error occurring, returns empty data.
     *
     * @param latLng The latLng is the center LatLng to load assets and stations.
     * @param radius The search radius.
     * @return A data of [FreeAssetsAndStations], with empty list if an error occurred.
     */
    internal suspend fun fetchFreeAssetsNearby(
        latLng: LatLng,
        radius: Int,
    ): FreeAssetsAndStations {
        // The search parameters sit in a mutable property on the shared loader, so they are
        // replaced right before each loadMapItems call.
        fetchFreeAssetsUseCase.nearbySearchParams = NearbySearchParams(
            context,
            latLng.latitude,
            latLng.longitude,
            radius
        )
        val result2 = fetchFreeAssetsUseCase.loadMapItems()
        // AssetsFailure becomes two empty lists rather than an exception; any other result type
        // throws NoWhenBranchMatchedException.
        return when (result2) {
            is AssetsSuccess -> FreeAssetsAndStations(result2.freeAssets, result2.stations)
            is AssetsFailure -> FreeAssetsAndStations(emptyList(), emptyList())
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Single entry point for UI actions. Most branches set LiveData value synchronously, which
     * requires the main thread. Trip, Bleeper and pitstop loads run in viewModelScope. An action
     * type that is not listed throws NoWhenBranchMatchedException.
     */
    fun onAction(action: Action2) {
        when (action) {
            is SetSelectedTransportType -> {
                // Choosing a transport type resets the operator selection, because operator items
                // are filtered by the chosen transport.
                selectedTransportTypes.value = listOf(action.transportId)
                selectedFilters.value = emptyList()
            }
            is AddOrRemoveSelectedOperatorType -> {
                // Toggle: starting from ["A"], sending "B" gives ["A", "B"], and sending "A" again
                // gives ["B"].
                val filters = selectedFilters.value?.toMutableList()
                if (filters != null) {
                    val operatorId = action.providerId
                    if (filters.contains(operatorId)) {
                        filters.remove(operatorId)
                    } else {
                        filters.add(operatorId)
                    }
                    selectedFilters.value = filters
                }
            }
            ClearSelectedOperators -> selectedFilters.value = emptyList()
            is SetAllSelectedOperators -> selectedFilters.value = action.providerIds
            ClearAllFilters -> {
                selectedTransportTypes.value = emptyList()
                selectedFilters.value = emptyList()
            }
            LoadActiveTrip -> viewModelScope.launch { loadActiveTrip(this@MobilityHomeViewModel) }
            CheckBleeperStatus -> {
                // The Bleeper status is fetched only when isBleeperFilterSelected returns true.
                if (isBleeperFilterSelected()) {
                    viewModelScope.launch { loadBleeperStatus(this@MobilityHomeViewModel) }
                }
            }
            is TrackCurrentScreen -> {
                val bundle = Bundle()
                // Logged as the Firebase screen_view event, with the screen class supplied by the
                // action.
                bundle.putString("screen_name", "mobility_home")
                bundle.putString("screen_class", action.screenClass)
                analytics.logEvent("screen_view", bundle)
            }
            is SaveSearchRadius -> {
                val lastLocation = userLocationLive.value
                val location = action.center
                val radius = action.radius
                // Worked numbers: 80.0 gives 150, 2500.9 gives 2500 after toInt truncation, and
                // 250000.0 gives 100000. The radius is stored before the distance check, so a
                // radius change alone still reaches freeAssetsAndStations.
                searchRadius.value = max(150.0, min(100000.0, radius)).toInt()
                // With no previous center, the first center is taken unconditionally.
                if (lastLocation != null) {
                    val oldLocation = Location("old")
                    oldLocation.latitude = lastLocation.latitude
                    oldLocation.longitude = lastLocation.longitude
                    val newLocation = Location("new")
                    newLocation.latitude = location.latitude
                    newLocation.longitude = location.longitude
                    // Only move the search center when the map center moved more than 50 meters.
                    if (oldLocation.distanceTo(newLocation) > 50.0) {
                        // A 30 m pan keeps the old center; a 60 m pan replaces it and changes
                        // userLocationLive.
                        userLocation.value = location
                    }
                } else {
                    userLocation.value = location
                }
            }
            is TrackPinEvent -> {
                val vendorName = action.pin.operatorType.operatorId
                // An empty operator id is logged under the name MobilityTab.
                val name = if (vendorName.isEmpty()) "MobilityTab" else vendorName
                val bundle = Bundle()
                bundle.putString("vendor_name", name)
                analytics.logEvent("pin_selected", bundle)
            }
            is SavePitstopSnapshot -> markerBitmap = action.snapshot
            is ShowPitstopDetails -> {
                // Missing values fall back to a 0 ms duration and an empty asset id; the bitmap is
                // null if no snapshot was saved.
                pitstopScreenState.value = PitstopDetails(
                    markerBitmap,
                    tripDuration.value ?: 0L,
                    tripDetails.value?.assetId ?: ""
                )
            }
            is RefreshBleeperTrip -> {
                if (isBleeperFilterSelected()) {
                    // Clearing tripDetails before the launch also drops updateVendorFilter's
                    // active-trip narrowing until a trip is set again.
                    tripDetails.value = null
                    viewModelScope.launch { reloadBleeperTrip(this@MobilityHomeViewModel) }
                }
            }
            is SaveTripDuration -> saveActiveTripDuration()
            is EndTrip -> {
                // Zeroing the duration makes a later startTripTimer compute from the start time
                // instead of reusing the old value.
                tripDuration.value = 0L
                tripTimerJob?.cancel()
                // Registered devices and guests get different end events.
                if (UserPrefs.isDeviceRegistered()) {
                    tripEvents.value = RegisteredTripEnd
                } else {
                    tripEvents.value = GuestTripEnd
                }
            }
            is ResumeTripTimer -> {
                val job = tripTimerJob
                // Restarts only when no timer exists or the timer was cancelled, and only if the
                // trip has a start time.
                if (job == null || job.isCancelled) {
                    val startTime = tripDetails.value?.startTime
                    if (startTime != null) {
                        startTripTimer(startTime)
                    }
                }
            }
            is ShowBleeperBikeInfo -> {
                val items = operatorTypeItems.value
                val bleeperSelected = isBleeperFilterSelected()
                val showBleeper = isBleeperBike(items, action.asset, bleeperSelected)
                tripEvents.value = BleeperResult(showBleeper)
            }
            is OpenUnlock -> {
                tripEvents.value = PitstopActiveMode
                // Once only: the next observer of the map (a new view) must not open it again.
                tripEvents.value = BleeperResult(false)
            }
            is SetFreeAssets -> freeAssets.value = action.assets
            is SelectAsset -> {
                val asset = action.asset
                selectedAsset.value = asset
                // A selected pin narrows the vendor filter to its operator. Clearing the selection
                // restores the user's operator filters, or an empty list if none are set.
                if (asset != null) {
                    updateVendorFilter(listOf(asset.operatorType.operatorId))
                } else {
                    updateVendorFilter(selectedFilters.value ?: emptyList())
                }
            }
            is StartPitstop -> {
                // Skip the lock steps when the user has already seen the pitstop info and chose to hide them.
                if (UserPrefs.getPreferences()?.getBoolean("hasSeenPitstopInfo", false) == true) {
                    if (UserPrefs.getPreferences()?.getBoolean("hidePitstopLockSteps", false) == true) {
                        // Both flags are set, so loading is shown and the pitstop starts directly;
                        // return skips the lock-steps event below.
                        pitstopSteps.value = PitstopLoadingEvent(true)
                        viewModelScope.launch { initiatePitstop(this@MobilityHomeViewModel) }
                        return
                    }
                }
                // Otherwise the lock steps are shown for the trip's asset id, which is empty when
                // there is no trip.
                pitstopSteps.value = PitstopLockSteps(tripDetails.value?.assetId ?: "", false)
            }
            is EndPitstop -> {
                // Loading is shown before the end-and-resume coroutine is launched.
                pitstopScreenState.value = PitstopResumeLoading(true)
                viewModelScope.launch { endPitstopAndResumeTrip(this@MobilityHomeViewModel) }
            }
            // The vendor filter narrows to the trip's bikes while a trip runs (GoResultHandler).
            is app.map.events.ActiveTripState -> updateVendorFilter(selectedFilters.value ?: emptyList())
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /** The same as onAction, under the name the mobility screens' handlers use. */
    fun onEvent(action: Action2) = onAction(action)

    /**
     * Publishes to bleeperVendors the list stored in vendorAssetsMap under "Bleeper", but only
     * when the effective filters are exactly ["Bleeper"]. Examples: with no trip, ["Bleeper"]
     * gives vendorAssetsMap["Bleeper"], while ["Bleeper", "X"] or ["X"] gives an empty list. With
     * a trip, any input behaves like ["Bleeper"]. filterOperatorAssets also calls this on every
     * recomputation.
     */
    fun updateVendorFilter(filters: List<String>) {
        // During an active trip only the Bleeper vendors are relevant.
        val effectiveFilters = if (tripDetails.value != null) listOf("Bleeper") else filters
        val bleeperVendors = this.bleeperVendors
        val newOperatorState = vendorAssetsMap.value ?: emptyMap()
        val bleeperOperator = effectiveFilters.firstOrNull { it == "Bleeper" }
        // A single non-Bleeper filter leaves bleeperOperator null, so the lookup misses and yields
        // the empty list.
        val resultAssets = if (effectiveFilters.size == 1) {
            newOperatorState[bleeperOperator] ?: emptyList()
        } else {
            emptyList()
        }
        bleeperVendors.value = resultAssets
    }

    /**
     * Sets tripDuration once, then hands ticking to runTripTimer. startDateTime is parsed as
     * yyyy-MM-dd'T'HH:mm:ss in the Europe/London zone; a string that does not match makes
     * SimpleDateFormat.parse throw ParseException.
     */
    fun startTripTimer(startDateTime: String) {
        val currentDuration = tripDuration.value ?: 0L
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        format.timeZone = TimeZone.getTimeZone("Europe/London")
        val date = format.parse(startDateTime)
        val startTime = date?.time ?: 0L
        // A positive stored duration is shown first. Otherwise elapsed is now minus start: a start
        // of 10:00:00 with now at 10:05:30 gives 330000 ms. From the first tick on, runTripTimer
        // recomputes the value from startTime.
        val elapsed = if (currentDuration <= 0L) {
            System.currentTimeMillis() - startTime
        } else {
            currentDuration
        }
        tripDuration.value = elapsed
        // Cancelling first keeps a single ticking job; the old loop ends at its next delay,
        // because delay is cancellable.
        tripTimerJob?.cancel()
        tripTimerJob = viewModelScope.launch {
            runTripTimer(startTime, this@MobilityHomeViewModel)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the trip timer along with the view model.
        tripTimerJob?.cancel()
    }

    /**
     * True only when the featureBleeperDI flag is on, the device is registered and the last saved
     * filter type is Bike. A missing preferences object gives false.
     */
    fun isBleeperFilterSelected(): Boolean {
        val isBleeperFilterSelected = featureManager.preferences()
            .getBoolean("featureBleeperDI", false)
        return if (!isBleeperFilterSelected) {
            false
        } else {
            if (UserPrefs.isDeviceRegistered()) {
                val sharedPreference = UserPrefs.getPreferences()
                val assetType = sharedPreference?.getString("goLastFilterTypeSelection", "")
                assetType == "Bike"
            } else false
        }
    }

    /**
     * Stops the timer and stores the current duration, or 0 if unset, under activeTripDuration.
     * apply writes asynchronously, and with no preferences object nothing is saved.
     */
    private fun saveActiveTripDuration() {
        tripTimerJob?.cancel()
        val value = if (tripDuration.value == null) 0L else tripDuration.value!!

        val sharedPreference = UserPrefs.getPreferences()
        val editor = sharedPreference?.edit()
        editor?.apply {
            putLong("activeTripDuration", value)
        }?.apply()
    }

    /** What the pitstop screen shows (PitstopFragment updateState). */
    fun state(): LiveData<Any> = pitstopScreenState

    /** The running trip's duration in milliseconds (PitstopFragment updateTripTimer). */
    fun tripTimer(): LiveData<Long> = tripDuration
}

package app.parking.nav

import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import androidx.lifecycle.LiveData
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.parking.offstreet.OffStreetBrireZa
import app.parking2.AccountVehiclesParams
import app.parking2.IdleResult
import app.parking2.ApiErrorResult2
import app.parking2.FeatureErrorResult
import app.parking2.VehiclesList
import app.parking2.OptInVehicleUseCase
import app.parking2.ParkingAuthorityFetcher
import app.parking2.BrireZaRegistrar
import app.parking2.VehiclesFetcher
import app.parking2.OspVehicleFetcher
import app.parking2.QParkActiveTicketsUseCase
import app.parking2.UserOrderTagUseCase
import app.parking2.AddTagUseCase
import app.di.TicketRepository
import app.di.VehicleRepository
import app.di.OfferRepository
import app.di.ParkTicketRepository
import app.parking.SingleEventLiveData
import app.parking.FeatureManager
import app.parking.UserPrefs
import app.parking.callbacks.Action2
import app.parking.callbacks.AuthorityComparator
import app.holder.ParkingUiEvent
import ui.tags.ServiceType
import ui.tags.TravelServicesList
import app.logging.AppLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.android.gms.maps.model.LatLng
import com.belrimex.brireza.models.BarrierCarPark
import com.belrimex.brireza.models.ConciseZone
import com.belrimex.brireza.models.MapPin
import com.belrimex.brireza.models.ParkingAuthority
import com.belrimex.brireza.models.Vehicle
import com.belrimex.brireza.models.Zone
import com.belrimex.brireza.models.ZoneList
import com.belrimex.brireza.models.state.ZoneSelectionState
import com.belrimex.brireza.models.toZoneItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TravelViewModel(
    internal val fetchParkingAuthoritiesUseCase: ParkingAuthorityFetcher,
    internal val qParkTicketStore: ParkTicketRepository,
    internal val ticketStore: TicketRepository,
    private val vehicleStore: VehicleRepository,
    internal val analytics: FirebaseAnalytics,
    internal val featureManager: FeatureManager,
    internal val offersStore: OfferRepository,
    internal val orderTagUseCase: BrireZaRegistrar,
    internal val addTagUseCase: AddTagUseCase,
    internal val fetchTagsUseCase: UserOrderTagUseCase,
    private val fetchVehiclesUseCase: VehiclesFetcher,
    internal val ospVehiclesUseCase: OspVehicleFetcher,
    internal val fetchQParkTicketUseCase: QParkActiveTicketsUseCase,
    internal val optInQParkVehicleUseCase: OptInVehicleUseCase
) : ViewModel() {

    /**
     * The loading flag starts true, while locationEnabled starts false until location is reported.
     */
    val isLoading = MutableLiveData<Boolean>().apply { value = true }
    val nearbyZones = MutableLiveData<List<ParkingAuthority>?>()
    val allZones = MutableLiveData<ArrayList<Zone>>()
    val selectedZones = MutableLiveData<List<Zone>>()
    val zoneSelectionState = MutableLiveData<ConciseZone?>()
    val ospSubscriptionState = MutableLiveData<List<BarrierCarPark>>()
    val vehicleTagState = MutableLiveData<List<MapPin>>()
    val parkingEventState = MutableLiveData<Rect?>()
    val authorityState = MutableLiveData<Boolean>()
    val locationState = MutableLiveData<Boolean>()
    val locationEnabled = MutableLiveData<Boolean>().apply { value = false }
    val tagListState = MutableLiveData<Boolean>()
    val ticketListState = MutableLiveData<Boolean>()
    val offersState = MutableLiveData<Boolean>()
    val vehicleFilterState = MutableLiveData<Boolean>()
    val mapPinState = MutableLiveData<Boolean>()
    val showVehiclesState = MutableLiveData(true)
    val showTicketsState = MutableLiveData(false)
    val errorState = MutableLiveData<Any?>(null)
    val messageState = MutableLiveData<Any?>(null)
    val vendor = MutableLiveData<List<ConciseZone>>()
    val zonesAvailable by lazy { SingleEventLiveData<Any?>() }
    val zoneEvents by lazy { SingleEventLiveData<Any?>() }
    val ospEvents by lazy { SingleEventLiveData<Any?>() }
    val tagEvents by lazy { SingleEventLiveData<Any?>() }
    val parkingCount = MutableLiveData(0)
    val norsavexEvents by lazy { SingleEventLiveData<Any?>() }
    val norsavexFeatureEvents by lazy { SingleEventLiveData<Any?>() }
    var allTags: Any = emptyList<Any>()
    val serviceTypeLive = MutableLiveData<TravelServicesList>()
    /**
     * serviceTypeState is the same object as serviceTypeLive, and the other Live/State pairs below
     * alias in the same way.
     */
    val serviceTypeState = serviceTypeLive
    val filterLive = MutableLiveData<Any?>()
    val filterState = filterLive
    /** The nearest car parks of the chosen off-street plan (CarParkFilterLambda), for the nearby lists. */
    val nearbyCarParks = MutableLiveData<List<BarrierCarPark>>()
    val tagStateLive = MutableLiveData<Any?>()
    val tagStateEvents = tagStateLive
    val selectedVehicle by lazy { MutableLiveData<Vehicle?>() }
    val vehicleList by lazy { MutableLiveData<List<Vehicle>>() }
    val statusLive = MutableLiveData<Any?>()
    val status = statusLive
    val navigationEvents by lazy { SingleEventLiveData<Any?>() }
    val actionEvents = SingleEventLiveData<Any?>()
    val actionEventsLive = actionEvents
    val tollEvents by lazy { SingleEventLiveData<Any?>() }
    var selectedTabName = "ParkNow"
    var selectedLatLng: LatLng? = null
    var mapPoint: Point? = null
    /** Places the home map's camera moves to, each once (MapFragment animates to them). */
    val mapTargets by lazy { SingleEventLiveData<LatLng>() }
    /** Where the home map's selected pin stands, null while none is; a new one moves the camera there. */
    var pinLocation: LatLng? = null
        set(value) {
            field = value
            if (value != null) mapTargets.value = value
        }
    /** The pin the user selected on the home map; cleared together with pinLocation. */
    val pinSelection = MutableLiveData<MapPin?>()
    /** The selected pin's icon, which MapFragment draws at pinLocation; null takes the marker off. */
    val markerEvents = MutableLiveData<Bitmap?>()
    /** Whether the home map takes the user's gestures (MapFragment sets them on the map). */
    val mapEvents = MutableLiveData<Boolean>()
    var selectedAuthority: ParkingAuthority? = null
    val serviceTypes = arrayListOf(
        ServiceType("Parking", "Parking", true),
        ServiceType("Car Parks", "Car Parks", false),
        ServiceType("Bikes", "Bike", false),
        ServiceType("Scooters", "Scooter", false),
        ServiceType("Car Sharing", "Car", false)
    )

    internal suspend fun loadVehicles(existingVehicles: List<Vehicle>?) {
        // The params are set on the shared use case before every fetch, because fetch() reads them
        // from the instance.
        fetchVehiclesUseCase.params = AccountVehiclesParams(true)
        val result = withContext(Dispatchers.IO) {
            fetchVehiclesUseCase.fetch()
        }
        // IdleResult returns here, skipping vehicle selection, OSP visibility and hiding the
        // progress indicator. The two error results only log, so the remaining steps still run
        // against the previous vehicleList.
        when (result) {
            is VehiclesList -> {
                // Keep the OSP subscriptions already known for each vehicle
                vehicleList.value = result.vehicles.map { vehicle ->
                    val existingOspSubscription = existingVehicles
                        ?.firstOrNull { it.vehicleId == vehicle.vehicleId }
                        ?.ospSubscription
                    // A fetched vehicle with no match by vehicleId in existingVehicles gets an
                    // empty list, so ospSubscription is never null after this merge. If several
                    // entries share an id, the first one wins.
                    vehicle.ospSubscription = existingOspSubscription ?: emptyList()
                    vehicle
                }
            }
            is ApiErrorResult2 -> AppLogger.logger.error("TravelViewModel:: Error fetching user vehicles")
            is FeatureErrorResult -> AppLogger.logger.error("TravelViewModel:: Error fetching user vehicles")
            is IdleResult -> return
        }
        if (UserPrefs.isRegistered()) {
            actionEvents.value = ShowProgressAction(true)
            viewModelScope.launch { loadTags() }
        }
        // This must run before updateOspVisibility, which reads selectedVehicle.
        selectDefaultVehicle()
        updateOspVisibility()
        // This runs straight away and does not wait for the nearby-zone fetch launched above.
        actionEvents.value = ShowProgressAction(false)
    }

    /**
     * When vendor is null, a null list reaches ZonePagingSource. Pages hold 30 items without
     * placeholders, and cachedIn shares one paging stream across collectors for the life of the
     * ViewModel.
     */
    private fun homeFlow(homeUseCase: String?) = vendor.value
        ?.map { it.toZoneItem(homeUseCase.orEmpty()) }
        .let { zonesForVehicle ->
            Pager(PagingConfig(pageSize = 30, enablePlaceholders = false)) {
                ZonePagingSource(zonesForVehicle, homeUseCase)
            }.flow.cachedIn(viewModelScope)
        }

    private fun selectDefaultVehicle() {
        val currentSelection = vehicleStore.getVehicle()
        val target = selectedVehicle
        // The match is looked up in the fresh list so the selected instance carries the merged
        // ospSubscription. With no stored default it falls back to the first vehicle, and to null
        // when the list is empty or missing.
        val updated = vehicleList.value?.firstOrNull { currentSelection != null && it.vehicleId == currentSelection.vehicleId }
        if (updated != null) {
            target.value = updated
        } else {
            target.value = currentSelection ?: vehicleList.value?.firstOrNull()
        }
    }

    internal fun updateOspVisibility() {
        val vehicle = selectedVehicle.value
        val ospTags = vehicle?.ospSubscription
        // A null or empty subscription list counts as no subscription.
        val hasOspSubscription = vehicle != null && !ospTags.isNullOrEmpty()
        val usesQParkOsp = hasOspSubscription && UserPrefs.isQParkOsp()

        // The first matching branch wins, so anonymous users are checked before registration.
        // QPark needs a subscription on the selected vehicle here, but EasyTrip does not.
        filterLive.value = when {
            UserPrefs.isAnonymous() -> AnonymousOsp
            !UserPrefs.isRegistered() -> LoginRequired.INSTANCE
            usesQParkOsp -> QParkOsp
            UserPrefs.isEasyTripOsp() -> EasyTripOsp
            else -> NoOspProvider
        }

        val usesEasyTripOsp = hasOspSubscription && UserPrefs.isEasyTripOsp()
        // This mirrors the filter above with the roles swapped. EasyTrip needs a subscription on
        // the vehicle, while QPark applies on the preference alone.
        tagStateLive.value = when {
            UserPrefs.isAnonymous() -> AnonymousOsp
            !UserPrefs.isRegistered() -> LoginRequired.INSTANCE
            usesEasyTripOsp -> EasyTripOsp
            UserPrefs.isQParkOsp() -> QParkOsp
            else -> NoOspProvider
        }
    }

    /**
     * Entries follow the order of selectedZones, and each selected zone adds one entry per
     * matching zoneId in allZones. If either list is null, the result is empty.
     */
    fun buildConciseZoneList(): ZoneList {
        val result = ZoneList()
        selectedZones.value?.forEach { selectedZone ->
            allZones.value?.forEach { fullZone ->
                if (fullZone.zoneId == selectedZone.zoneId) {
                    result.add(fullZone.toConcise())
                }
            }
        }
        return result
    }

    fun resolveZoneSelectionState(): ZoneSelectionState {
        val conciseZones = buildConciseZoneList().zones
        // A null value counts as location disabled.
        val locationReady = locationEnabled.value ?: false
        return if (locationReady && conciseZones.isNotEmpty()) {
            AppLogger.logger.info("${conciseZones.size} zones available near user")
            ZoneSelectionState.AuthoritySelectionRequired
        } else {
            AppLogger.logger.info("Location disabled")
            // This is reached when location is off or when no selected zone matched allZones.
            ZoneSelectionState.ZoneSearchRequired
        }
    }

    /**
     * Looks up the stored active tickets through LoadActiveTicket: an open Q-Park ticket goes to
     * messageState unless showOnStreetFirst asks for the on-street ticket first, and an open
     * on-street ticket goes to errorState and sets showTicketsState, which takes ParkingFragment
     * on to the parked screen.
     */
    /**
     * Joins the off-street (Q-Park) group with the selected vehicle through the same opt-in as
     * OptInQParkAction; with no vehicle selected only the progress is taken down again.
     */
    private suspend fun joinGroup() {
        val vehicle = selectedVehicle.value
        if (vehicle != null) {
            subscribeVehicle(vehicle)
        } else {
            actionEvents.value = ShowProgressAction(false)
        }
    }

    private suspend fun checkParked(showOnStreetFirst: Boolean) {
        LoadActiveTicket(this, showOnStreetFirst)()
    }

    /**
     * Keeps the known zones (allZones) whose name, short name or zone number holds the query,
     * case ignored; a blank query keeps them all. The matches are published as RefreshZoneAction
     * publishes the full list: as ParkingZones on zoneEvents and, sorted, on vendor.
     */
    private fun searchZones(query: String) {
        val text = query.trim()
        val zoneList = ZoneList()
        allZones.value?.forEach { zone ->
            val matches = text.isEmpty() ||
                zone.name?.contains(text, ignoreCase = true) == true ||
                zone.shortName?.contains(text, ignoreCase = true) == true ||
                zone.zoneId.toString().startsWith(text)
            if (matches) {
                zoneList.add(zone.toConcise())
            }
        }
        zoneEvents.value = ParkingZones(zoneList)
        vendor.value = zoneList.zones.sortedWith(AuthorityComparator(16))
    }

    /**
     * Fetches the system data (authorities, zones, car parks and accessible parking) through
     * TicketSyncCollector, which fills nearbyZones, allZones and the car park and accessible
     * parking states, then posts FetchParkingAuthoritiesSuccess or FetchParkingAuthoritiesError
     * on zonesAvailable. A fetch already running is not started twice.
     */
    private suspend fun loadParking() {
        TicketSyncCollector(this)()
    }

    /**
     * Loads the user's parking tags and attaches each to the vehicle whose plate it carries
     * (VehicleTagLoader), then hides the progress indicator.
     */
    private suspend fun loadTags() {
        VehicleTagLoader(this)()
    }

    /**
     * Shows progress, then loads the off-street subscriptions and the vehicles they belong to
     * (VehicleListSync).
     */
    private suspend fun loadVehiclesEvent() {
        actionEvents.value = ShowProgressAction(true)
        VehicleListSync(this)()
    }

    /**
     * As loadVehiclesEvent, with the progress indicator left hidden when hideLoading is set.
     */
    private suspend fun fetchVehiclesEvent(hideLoading: Boolean) {
        if (!hideLoading) {
            actionEvents.value = ShowProgressAction(true)
        }
        VehicleListSync(this)()
    }

    /**
     * Loads the active Q-Park tickets, or the stored ones when the fetch fails (TicketListLoader).
     */
    private suspend fun loadTickets() {
        TicketListLoader(this)()
    }

    /**
     * Publishes the car parks of the chosen off-street plan, nearest first (CarParkFilterLambda).
     */
    private suspend fun planSelected(plan: String) {
        coroutineScope { CarParkFilterLambda(this@TravelViewModel, plan)(this) }
    }

    /**
     * Whether the user is parked (showTicketsState) with the location on (locationEnabled): the
     * parked panel then leaves room for the map. Read through value, it follows both at once.
     */
    val isParkingWithLocation: LiveData<Boolean>
        get() = MutableLiveData(showTicketsState.value == true && locationEnabled.value == true)

    /** The default vehicle of the off-street screens, the one UpdateDefaultOspVehicle sets. */
    fun getDefaultOspVehicle(): MutableLiveData<Vehicle?> = selectedVehicle

    /** The vehicle picker is about to open: the vehicles it offers are fetched again, quietly. */
    fun onChangeVehicleClicked() {
        onAction(FetchVehicles(true))
    }

    /** The start screen's name for [onAction]. */
    fun onEvent(action: Action2) = onAction(action)

    /** The zones known so far, offered as the recent zones when the user picks one. */
    fun recentZones(): ZoneList = buildConciseZoneList()

    /** The zone picked in the zone search, as the zone-selection handling names it. */
    val selectedZone: MutableLiveData<ConciseZone?> get() = zoneSelectionState

    /** The ticket type of the parking flow ("ParkNow" or a pass), as the zone search names it. */
    var parkingType: String
        get() = selectedTabName
        set(value) {
            selectedTabName = value
        }

    fun onAction(action: Action2) {
        when (action) {
            is ShowServicesEvent -> serviceTypeLive.value = TravelServicesList(serviceTypes)
            is CheckIfUserIsParked -> viewModelScope.launch { checkParked(action.showOnStreetFirst) }
            is UpdateVehicleNumber -> vehicleStore.setDefaultVehicle(action.vehicleId)
            is TrackCurrentScreen -> analytics.logEvent("screen_view", Bundle().apply {
                putString("screen_name", "park_home")
                putString("screen_class", action.screenClass)
            })
            is RefreshZoneAction -> {
                val zoneList = ZoneList()
                allZones.value?.forEach { zoneList.add(it.toConcise()) }
                zoneEvents.value = ParkingZones(zoneList)
                vendor.value = zoneList.zones.sortedWith(AuthorityComparator(16))
            }
            is SearchZone -> viewModelScope.launch { searchZones(action.query) }
            is LoadTagsEvent -> viewModelScope.launch { loadTags() }
            ParkingLoadEvent -> viewModelScope.launch { loadParking() }
            is LoadVehiclesEvent -> viewModelScope.launch { loadVehiclesEvent() }
            is LoadTicketsEvent -> {
                // Tickets load only when no nearby zones are known, whether the value is null or
                // empty.
                if (nearbyZones.value.isNullOrEmpty()) {
                    viewModelScope.launch { loadTickets() }
                }
            }
            is FetchVehicles -> viewModelScope.launch { fetchVehiclesEvent(action.hideLoading) }
            is ShowNorsavexAction -> norsavexEvents.value = ParkingUiEvent.ShowNorsavex
            is TrackPinEvent -> analytics.logEvent("pin_selected", Bundle().apply {
                putString("name", action.pin.snippet)
                val availability = action.pin.availability.availability
                // An empty availability string is logged as "ParkTab" rather than left blank.
                putString("sensorState", if (availability.isEmpty()) "ParkTab" else availability)
                putString("locationId", action.pin.locationId.toString())
                putString("vendor_name", "ParkTab")
            })
            is FetchNearbyOffStreetParking -> {
                // Only the exact names "EasyTrip" and "QPark" are handled, and each needs the
                // matching user preference. Any other plan is ignored.
                when (action.planSelected) {
                    "EasyTrip" -> if (UserPrefs.isEasyTripOsp()) {
                        viewModelScope.launch { planSelected(action.planSelected) }
                    }
                    "QPark" -> if (UserPrefs.isQParkOsp()) {
                        viewModelScope.launch { planSelected(action.planSelected) }
                    }
                }
            }
            is HideTravelHeader -> updateOspVisibility()
            is RefreshZoneActionHolder -> selectDefaultVehicle()
            is TrackFilterEvent -> if (action.filterName.isNotEmpty()) {
                analytics.logEvent("filter_applied", Bundle().apply { putString("filter_name", action.filterName) })
            }
            is NearbyOspSelectedAction -> actionEvents.value = NearbyOspSelectedAction2(action.pin)
            is JoinOffStreetGroup -> {
                actionEvents.value = ShowProgressAction(true)
                viewModelScope.launch { joinGroup() }
            }
            is OrderTag -> viewModelScope.launch { orderTagRequest(action.tag) }
            is AddTag -> viewModelScope.launch { JoinOffStreetGroup(this@TravelViewModel, action.tagNumber, action.tag)() }
            is UpdateDefaultOspVehicle -> {
                val vehicle = action.vehicle
                val matched = vehicleList.value?.firstOrNull { it.vehicleId == vehicle.vehicleId }
                // A vehicle missing from vehicleList clears the selection, yet the default vehicle
                // is still stored below.
                selectedVehicle.value = matched?.also {
                    // allTags must hold OffStreetBrireZa items here. A tag is attached when its
                    // orderReference equals the vehicle plate, and otherwise vehicleTag becomes
                    // null.
                    it.vehicleTag = (allTags as Iterable<OffStreetBrireZa>).firstOrNull { tag ->
                        tag.orderReference == it.vehiclePlate
                    }
                }
                vehicleStore.setDefaultVehicle(vehicle.vehicleId)
            }
            is OptInQParkAction -> viewModelScope.launch { subscribeVehicle(action.vehicle) }
            is ShowNorsavexItemAction -> norsavexEvents.value = ParkingUiEvent.ShowNorsavexItem(action.item)
            is OptOutSuspend -> if (featureManager.preferences().getBoolean("featureNorsavex", false).not()) {
                norsavexFeatureEvents.value = ParkingUiEvent.NorsavexOff
            }
        }
    }
}

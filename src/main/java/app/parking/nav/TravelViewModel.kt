package app.parking.nav

import android.graphics.Point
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
import app.core.AuthorityStore
import app.parking.FeatureManager
import app.parking.UserPrefs
import app.parking.callbacks.Action2
import app.parking.callbacks.AuthorityComparator
import app.holder.ParkingUiEvent
import ui.tags.ServiceType
import ui.tags.TravelServicesList
import logging.AppLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.android.gms.maps.model.LatLng
import com.belrimex.brireza.models.ConciseZone
import com.belrimex.brireza.models.ParkingAuthority
import com.belrimex.brireza.models.Vehicle
import com.belrimex.brireza.models.Zone
import com.belrimex.brireza.models.ZoneList
import com.belrimex.brireza.models.state.ZoneSelectionState
import com.belrimex.brireza.models.toZoneItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TravelViewModel(
    private val fetchParkingAuthoritiesUseCase: ParkingAuthorityFetcher,
    private val qParkTicketStore: ParkTicketRepository,
    private val ticketStore: TicketRepository,
    private val vehicleStore: VehicleRepository,
    private val analytics: FirebaseAnalytics,
    private val featureManager: FeatureManager,
    private val offersStore: OfferRepository,
    private val orderTagUseCase: BrireZaRegistrar,
    private val addTagUseCase: AddTagUseCase,
    private val fetchTagsUseCase: UserOrderTagUseCase,
    private val fetchVehiclesUseCase: VehiclesFetcher,
    private val ospVehiclesUseCase: OspVehicleFetcher,
    private val fetchQParkTicketUseCase: QParkActiveTicketsUseCase,
    private val optInQParkVehicleUseCase: OptInVehicleUseCase
) : ViewModel() {

    /**
     * The loading flag starts true, while locationEnabled starts false until location is reported.
     */
    val isLoading = MutableLiveData<Boolean>().apply { value = true }
    val nearbyZones = MutableLiveData<List<ConciseZone>?>()
    val allZones = MutableLiveData<ArrayList<Zone>>()
    val selectedZones = MutableLiveData<List<Zone>>()
    val zoneSelectionState = MutableLiveData<ZoneSelectionState>()
    val ospSubscriptionState = MutableLiveData<Boolean>()
    val vehicleTagState = MutableLiveData<Boolean>()
    val parkingEventState = MutableLiveData<Boolean>()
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
    val zonesAvailable by lazy { AuthorityStore() }
    val zoneEvents by lazy { AuthorityStore() }
    val ospEvents by lazy { AuthorityStore() }
    val tagEvents by lazy { AuthorityStore() }
    val parkingCount = MutableLiveData(0)
    val norsavexEvents by lazy { AuthorityStore() }
    val norsavexFeatureEvents by lazy { AuthorityStore() }
    var allTags: Any = emptyList<Any>()
    val serviceTypeLive = MutableLiveData<TravelServicesList>()
    /**
     * serviceTypeState is the same object as serviceTypeLive, and the other Live/State pairs below
     * alias in the same way.
     */
    val serviceTypeState = serviceTypeLive
    val filterLive = MutableLiveData<Any?>()
    val filterState = filterLive
    val tagStateLive = MutableLiveData<Any?>()
    val tagStateEvents = tagStateLive
    val selectedVehicle by lazy { MutableLiveData<Vehicle?>() }
    val vehicleList by lazy { MutableLiveData<List<Vehicle>>() }
    val statusLive = MutableLiveData<Any?>()
    val status = statusLive
    val navigationEvents by lazy { AuthorityStore() }
    val actionEvents = AuthorityStore()
    val actionEventsLive = actionEvents
    val tollEvents by lazy { AuthorityStore() }
    var selectedTabName = "ParkNow"
    var selectedLatLng: LatLng? = null
    var mapPoint: Point? = null
    var selectedAuthority: ParkingAuthority? = null
    val serviceTypes = arrayListOf(
        ServiceType("Parking", "Parking", true),
        ServiceType("Car Parks", "Car Parks", false),
        ServiceType("Bikes", "Bike", false),
        ServiceType("Scooters", "Scooter", false),
        ServiceType("Car Sharing", "Car", false)
    )

    private suspend fun loadVehicles(existingVehicles: List<Vehicle>?) {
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
            viewModelScope.launch { fetchNearbyZones() }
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
        ?.map { it.toZoneItem(homeUseCase) }
        .let { zonesForVehicle ->
            Pager(PagingConfig(pageSize = 30, enablePlaceholders = false)) {
                ZonePagingSource(zonesForVehicle, homeUseCase)
            }.flow.cachedIn(viewModelScope)
        }

    private fun selectDefaultVehicle() {
        val currentSelection = vehicleStore.getDefaultVehicle()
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

    private fun updateOspVisibility() {
        val vehicle = selectedVehicle.value
        val ospTags = vehicle?.ospSubscription
        // A null or empty subscription list counts as no subscription.
        val hasOspSubscription = vehicle != null && !ospTags.isNullOrEmpty()
        val usesQParkOsp = hasOspSubscription && UserPrefs.isQParkOsp()

        // The first matching branch wins, so anonymous users are checked before registration.
        // QPark needs a subscription on the selected vehicle here, but EasyTrip does not.
        filterLive.value = when {
            UserPrefs.isAnonymous() -> AddTagError
            !UserPrefs.isRegistered() -> LoginRequired
            usesQParkOsp -> TagMode
            UserPrefs.isEasyTripOsp() -> AddTagSuccess
            else -> TicketQuoteErrorState
        }

        val usesEasyTripOsp = hasOspSubscription && UserPrefs.isEasyTripOsp()
        // This mirrors the filter above with the roles swapped. EasyTrip needs a subscription on
        // the vehicle, while QPark applies on the preference alone.
        tagStateLive.value = when {
            UserPrefs.isAnonymous() -> AddTagError
            !UserPrefs.isRegistered() -> LoginRequired
            usesEasyTripOsp -> AddTagSuccess
            UserPrefs.isQParkOsp() -> TagMode
            else -> TicketQuoteErrorState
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

    fun onAction(action: Action2) {
        when (action) {
            is ShowServicesEvent -> serviceTypeLive.value = TravelServicesList(serviceTypes)
            is CheckIfUserIsParked -> viewModelScope.launch { checkParked(action.showOnStreetFirst) }
            is UpdateVehicleNumber -> vehicleStore.setDefaultVehicle(action.vehicleId)
            is TrackCurrentScreenEvent -> analytics.logEvent("screen_view", Bundle().apply {
                putString("screen_name", "park_home")
                putString("screen_class", action.screenClass)
            })
            is RefreshZoneAction -> {
                val zoneList = ZoneList()
                allZones.value?.forEach { zoneList.add(it.toConcise()) }
                zoneEvents.value = ParkingZones(zoneList)
                vendor.value = zoneList.zones.sortedWith(AuthorityComparator(16))
            }
            is SearchZoneEvent -> viewModelScope.launch { searchZones(action.query) }
            is LoadTagsEvent -> viewModelScope.launch { loadTags() }
            is ParkingLoadEvent -> viewModelScope.launch { loadParking() }
            is LoadVehiclesEvent -> viewModelScope.launch { loadVehiclesEvent() }
            is LoadTicketsEvent -> {
                // Tickets load only when no nearby zones are known, whether the value is null or
                // empty.
                if (nearbyZones.value.isNullOrEmpty()) {
                    viewModelScope.launch { loadTickets() }
                }
            }
            is FetchVehicles -> viewModelScope.launch { fetchVehiclesEvent() }
            is ShowNorsavexAction -> norsavexEvents.value = ParkingUiEvent.ShowNorsavex
            is TrackPinEvent -> analytics.logEvent("pin_selected", Bundle().apply {
                putString("name", action.pin.snippet)
                val availability = action.pin.availability.availability
                // An empty availability string is logged as "ParkTab" rather than left blank.
                putString("sensorState", if (availability.isEmpty()) "ParkTab" else availability)
                putString("locationId", action.pin.locationId.toString())
                putString("vendor_name", "ParkTab")
            })
            is FetchNearbyOffStreetParkingAction -> {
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
            is NearbyOspSelectedAction -> actionEvents.value = NearbyOspSelectedAction2(action.carPark)
            is JoinOffStreetGroup -> {
                actionEvents.value = ShowProgressAction(true)
                viewModelScope.launch { joinGroup() }
            }
            is OrderTagEvent -> viewModelScope.launch { orderTag(action.tag) }
            is AddTagAction -> viewModelScope.launch { addTag(action.tagNumber, action.tag) }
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
            is OptInQParkAction -> viewModelScope.launch { optIn(action.vehicle) }
            is ShowNorsavexItemAction -> norsavexEvents.value = ParkingUiEvent.ShowNorsavexItem(action.item)
            is OptOutSuspend -> if (featureManager.preferences().getBoolean("featureNorsavex", false).not()) {
                norsavexFeatureEvents.value = ParkingUiEvent.NorsavexOff
            }
        }
    }
}

package app.parking.search

import androidx.lifecycle.viewModelScope

import app.di.RecentSearchesRepository
import app.di.TicketRepository
import app.di.VehicleRepository
import app.network.BaseViewModel
import app.parking.SingleEventLiveData
import app.parking.callbacks.Action2
import app.parking2.ParkingOptionsFetcher

import com.belrimex.brireza.models.toRecentSearch

import timber.log.Timber

import kotlinx.coroutines.launch
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.map.ZoneSearchFilter
import app.parking2.ParkingOptionsState
import app.parking2.ZoneParams
import com.belrimex.brireza.models.ConciseZone
import com.belrimex.brireza.models.ZoneItem
import com.belrimex.brireza.models.state.ParkingOptionState
import com.belrimex.brireza.models.state.State
import intents.SearchQueryChanged
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest

class SearchViewModel(
    val parkingOptionsUseCase: ParkingOptionsFetcher,
    val ticketStore: TicketRepository,
    val vehicleStore: VehicleRepository,
    private val recentSearchesStore: RecentSearchesRepository
) : BaseViewModel() {


    private val _parkingOptions by lazy {
        SingleEventLiveData<AddTagError>()
    }
    val parkingOptions: SingleEventLiveData<AddTagError> by lazy {
        SingleEventLiveData<AddTagError>()
    }

    /**
     * The zones of the quick selection, as last handed in by FetchQuickSearch. Searches filter
     * this list.
     */
    private var knownZones: List<ZoneItem> = emptyList()
    private val stateLiveData = MutableLiveData<State>()
    private var searchJob: Job? = null

    /**
     * QuickSearchState for the quick selection, SearchResults for the paged matches of the typed
     * query.
     */
    val state: LiveData<State>
        get() = stateLiveData

    /**
     * One-off outcomes of a zone choice: an active pass, the zone's parking options or a failed
     * fetch.
     */
    fun effects(): LiveData<AddTagError> = parkingOptions

    /**
     * Each typed query replaces the search before it. The matches are paged from the zones known
     * at that moment, each carrying the query (queryText) that the result rows set in bold.
     */
    fun onEvent(event: SearchQueryChanged) {
        searchJob?.cancel()
        val query = event.query
        val zones = knownZones.map { it.copy(queryText = query) }
        searchJob = viewModelScope.launch {
            Pager(PagingConfig(pageSize = 20, enablePlaceholders = false)) {
                ZoneFilter(zones, query, ZoneSearchFilter(1))
            }.flow.cachedIn(viewModelScope).collectLatest {
                stateLiveData.value = SearchResults(it)
            }
        }
    }

    /**
     * Runs after the user chose to go on although a pass is active, so the passes are not checked
     * again.
     */
    private suspend fun parkingOptionsFetchJob(zone: ConciseZone) {
        parkingOptionsUseCase.zoneParams = ZoneParams(zone = zone.name)
        when (val result = parkingOptionsUseCase.runInBackground()) {
            is ParkingOptionsState -> result.parkingOptions?.let { options ->
                val optionState = options.toState()
                parkingOptions.value =
                    if (optionState is ParkingOptionState.ParkNowAvailable) ParkNowAvailable else ParkingOptions(optionState)
            }
            else -> parkingOptions.value = ParkingOptionsError
        }
    }

    private suspend fun zoneSelectionJob(zone: ConciseZone) = selectZone(this, zone)

    /**
     * Zones the user searched for recently come first, newest first, then the other zones in the
     * order given. Recent searches that are not among the given zones are left out, since only
     * the zone list carries the stay limits and tariffs.
     */
    private suspend fun optOutSuspend(zones: List<ZoneItem>) {
        knownZones = zones
        val recent = try {
            recentSearchesStore.getRecentSearches().sortedByDescending { it.timestamp }
        } catch (e: Exception) {
            Timber.d("Error reading recent searches")
            emptyList()
        }
        val recentZones = recent.mapNotNull { search -> zones.firstOrNull { it.zoneId == search.zoneId } }
        stateLiveData.value = QuickSearchState(recentZones + zones.filter { it !in recentZones })
    }


    /**
     * Each action starts its own coroutine in viewModelScope, so the work ends when the view model
     * is cleared, and actions do not wait on one another.
     */
    fun handleAction(action: Action2) {
        when (action) {
            is CheckActivePasses -> viewModelScope.launch {
                zoneSelectionJob(action.zone)
            }

            is CheckZoneStatus -> viewModelScope.launch {
                parkingOptionsFetchJob(action.zone)
            }

            is FetchQuickSearch -> viewModelScope.launch {
                optOutSuspend(action.zones)
            }

            is SaveRecentSearch -> viewModelScope.launch {
                // The exception is caught here and only handed to Timber.d, so a failed save never
                // reaches the caller.
                try {
                    recentSearchesStore.saveRecentSearch(action.zone.toRecentSearch())
                } catch (e: Exception) {
                    Timber.d("Error saving recent search")
                }
            }
        }
    }
}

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

class SearchViewModel(
    val parkingOptionsUseCase: ParkingOptionsFetcher,
    val ticketStore: TicketRepository,
    val vehicleStore: VehicleRepository,
    private val recentSearchesStore: RecentSearchesRepository
) : BaseViewModel() {


    private val _parkingOptions by lazy {
        SingleEventLiveData()
    }
    val parkingOptions: SingleEventLiveData by lazy {
        SingleEventLiveData()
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

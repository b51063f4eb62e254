package app.parking.search

import android.view.View
import androidx.paging.PagingData
import com.belrimex.brireza.models.ZoneItem
import com.belrimex.brireza.models.toConciseZone
import com.belrimex.brireza.ui.parking.zone_search.ZoneSearchFragment

/**
 * Zone item click handlers.
 * These are attached via SearchResultsAdapter / ZoneAdapter constructors.
 */
class ZoneSelectionHandler(
    private val type: Int,
    private val fragment: ZoneSearchFragment
) : (ZoneItem) -> Unit {

    /**
     * Type 0 is built for ZoneAdapter and type 1 for SearchResultsAdapter by ZoneSearchFactory.
     * Any non-zero type takes the search-result branch.
     */
    override fun invoke(zone: ZoneItem) {
        when (type) {
            0 -> {
                // Quick search selection; clears the search results
                fragment.binding!!.button.visibility = View.VISIBLE
                fragment.conciseZone = zone.toConciseZone()
                fragment.parkingViewModel.zoneSelectionState.value = fragment.conciseZone
                // A zone chosen by hand ends the location-led loading, as a chosen authority does
                // (ParkingActionDispatcher 6); the parked screen shows the vehicle and zone once it has.
                fragment.parkingViewModel.isLoading.postValue(false)
                val vm = fragment.searchAdapter
                val lifecycle = fragment.viewLifecycleOwner.lifecycle
                // Submitting empty PagingData clears the search result list. It is tied to the
                // view lifecycle, so the submission follows the view rather than the fragment.
                vm.submitData(lifecycle, PagingData.empty())
            }
            else -> {
                // Search result selection
                val concise = zone.toConciseZone()
                fragment.binding!!.button.visibility = View.VISIBLE
                fragment.conciseZone = concise
                fragment.parkingViewModel.zoneSelectionState.value = fragment.conciseZone
                // A zone chosen by hand ends the location-led loading, as a chosen authority does
                // (ParkingActionDispatcher 6); the parked screen shows the vehicle and zone once it has.
                fragment.parkingViewModel.isLoading.postValue(false)
                // Only search-result picks are saved as recent searches. Quick selections are not.
                fragment.zoneSearchViewModel.handleAction(SaveRecentSearch(concise))
            }
        }
    }
}

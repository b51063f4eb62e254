package app.parking.search

import com.belrimex.brireza.ui.parking.zone_search.ZoneSearchFragment

/**
 * Lazy initializers for the view model factories and adapters of ZoneSearchFragment.
 */
internal class ZoneSearchFactory(
    private val type: Int,
    private val owner: ZoneSearchFragment
) : () -> Any {

    /**
     * Types 0 and 1 return the same factory. Type 2 builds the search-results adapter, and
     * anything else builds the quick-selection adapter.
     */
    override fun invoke(): Any = when (type) {
        0 -> owner.viewModelFactory
        1 -> owner.viewModelFactory
        2 -> SearchResultsAdapter(ZoneSelectionHandler(1, owner))
        else -> ZoneAdapter(ZoneSelectionHandler(0, owner))
    }
}

package app.parking.search

import com.belrimex.brireza.ui.parking.zone_search.ZoneSearchFragment

/**
 * Provides the activity's view model store and creation extras, or the fragment itself.
 */
internal class ZoneSearchProvider(
    private val type: Int,
    private val fragment: ZoneSearchFragment
) : () -> Any {

    /**
     * Types 0 and 1 scope view models to the activity rather than this fragment. Other types
     * return the fragment itself.
     */
    override fun invoke(): Any = when (type) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment
    }
}

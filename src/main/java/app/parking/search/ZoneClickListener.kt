/*
 * Click handler for the zone search screen whose behaviour is fixed by a numeric type given at
 * construction.
 */
package app.parking.search

import androidx.navigation.fragment.findNavController
import com.belrimex.brireza.ui.parking.zone_search.ZoneSearchFragment

/**
 * Click listeners of the zone search screen: confirm the selected zone or navigate back.
 */
internal class ZoneClickListener(
    private val type: Int,
    private val fragment: ZoneSearchFragment
) : android.view.View.OnClickListener {

    override fun onClick(v: android.view.View?) {
        when (type) {
            // Type 0 checks active passes for the chosen zone, doing nothing while none is chosen;
            // any other type navigates up.
            0 -> {
                fragment.conciseZone?.let { fragment.zoneSearchViewModel.handleAction(CheckActivePasses(it)) }
            }
            1 -> {
                fragment.findNavController().navigateUp()
            }
            else -> {
                fragment.findNavController().navigateUp()
            }
        }
    }
}

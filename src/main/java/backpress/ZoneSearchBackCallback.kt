package backpress

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.NavHostFragment
import com.belrimex.brireza.ui.parking.zone_search.ZoneSearchFragment

/**
 * Back on the zone search screen: while the search field has the focus, back only leaves the
 * field (the quick selection comes back); otherwise it goes up to the previous screen. kind is the
 * code the screen registers it with.
 */
class ZoneSearchBackCallback(
    private val fragment: ZoneSearchFragment,
    private val kind: Int
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        val searchInput = fragment.binding?.searchInput
        if (searchInput != null && searchInput.hasFocus()) {
            searchInput.clearFocus()
        } else {
            NavHostFragment.findNavController(fragment).navigateUp()
        }
    }
}

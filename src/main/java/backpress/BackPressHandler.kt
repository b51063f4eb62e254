package backpress

import androidx.activity.OnBackPressedCallback
import app.carpark.ClickRouter
import com.belrimex.brireza.ui.home.mobility.trip_summary.TripSummaryFragment

/**
 * Back on the trip summary: the trip has ended, so back leaves the summary the way its continue
 * button does (ClickRouter 14) instead of returning to the photo screens. kind is the code the
 * screen registers it with.
 */
class BackPressHandler(
    private val fragment: TripSummaryFragment,
    private val kind: Int
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        ClickRouter(fragment, 14).onClick(fragment.requireView())
    }
}

package app.parking.nav

import android.view.View
import com.belrimex.brireza.models.state.ParkingOptionState
import com.belrimex.brireza.ui.parking.ParkingOptionsFragment

// kind picks the navigation action sent on click; 2 and above send the option stored in the view's tag
class ParkingOptionsClickListener(
    val fragment: ParkingOptionsFragment,
    val kind: Int
) : View.OnClickListener {

    /**
     * v is the clicked view; kinds 2 and above cast its tag and throw if the tag is null or not a
     * ParkingOptionState.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> fragment.optionsViewModel.handleState(ParkingOptionState.NavigationAction.GoBack)
            1 -> fragment.optionsViewModel.handleState(ParkingOptionState.NavigationAction.GoToStart)
            2 -> fragment.optionsViewModel.handleState(v.tag as ParkingOptionState)
            else -> fragment.optionsViewModel.handleState(v.tag as ParkingOptionState)
        }
    }
}

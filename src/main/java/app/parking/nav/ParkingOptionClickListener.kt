/*
 * Sends clicks to the dialog's options view model. Type 0 sends GoBack and type 1 sends GoToStart.
 * Every other type sends the clicked view's tag, which must be a ParkingOptionState or the cast
 * throws.
 */
package app.parking.nav

import android.view.View
import com.belrimex.brireza.models.state.ParkingOptionState
import com.belrimex.brireza.ui.parking.ParkingOptionsDialog

class ParkingOptionClickListener ( val dialog: ParkingOptionsDialog, private val type: Int) : View.OnClickListener{
    override fun onClick(v: View) {
        when(type) {
            0 -> dialog.optionsViewModel.handleState(state = ParkingOptionState.NavigationAction.GoBack)
            1 -> dialog.optionsViewModel.handleState(state = ParkingOptionState.NavigationAction.GoToStart)
            2 -> {
                dialog.optionsViewModel.handleState(v.tag as ParkingOptionState)
            }
            else -> dialog.optionsViewModel.handleState(v.tag as ParkingOptionState)
        }
    }
}

package passdetail

import android.view.View
import app.parking.callbacks.RenewPressedEvent
import com.belrimex.brireza.models.ParkingPass
import com.belrimex.brireza.ui.profile.passes.ParkingPassDetailFragment

/**
 * Click listener of the pass detail page's actions; kind 0 is the renew button: it reports the
 * pass to the pass screens' view model, whose effect opens the renew flow (J5).
 */
class PassActionClickListener(
    private val kind: Int,
    private val fragment: ParkingPassDetailFragment,
    private val pass: ParkingPass
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.viewModel.dispatch(RenewPressedEvent(pass))
            else -> throw IllegalStateException("No pass action $kind")
        }
    }
}

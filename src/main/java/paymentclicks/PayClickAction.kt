package paymentclicks

import android.view.View
import app.di.ParkingActionDispatcher
import app.parking3.ParkingDurationFragment

/**
 * Click listener of the duration screen; [kind] selects the action. Kind 7 is the pay button: the
 * duration screen's pay action (ParkingActionDispatcher 7) for the quote starting at [reference].
 */
class PayClickAction(
    @JvmField val kind: Int,
    @JvmField val fragment: ParkingDurationFragment,
    @JvmField val reference: String
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            7 -> ParkingActionDispatcher(7, fragment, reference).invoke(v)
            else -> throw IllegalArgumentException("Unknown pay click kind $kind")
        }
    }
}

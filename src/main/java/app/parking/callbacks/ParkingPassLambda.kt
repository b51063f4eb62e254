/*
 * Supplies values to the parking pass activity by mode. Modes 0 and 1 return its view model
 * factory, and mode 2 returns the parcelable list from the launching intent. Other modes dispatch
 * OptOutAction, restore the indicator and paging, and return Unit.
 */
package app.parking.callbacks

import android.os.Parcelable
import android.view.View
import com.belrimex.brireza.ui.profile.passes.ParkingPassActivity

class ParkingPassLambda(val activity: ParkingPassActivity, val mode: Int) : () -> Any? {

    override fun invoke() = when(mode) {
        0 -> this.activity.viewModelFactory
        1 -> this.activity.viewModelFactory
        // Yields null when the intent carries no extra under this key.
        2 -> this.activity.intent.getParcelableArrayListExtra<Parcelable>("ParkingPassListArg")
        else -> {
            (this.activity.passViewModel.value as PassesViewModel).dispatch(OptOutAction)
            this.activity.binding.pageIndicator.visibility = View.VISIBLE
            this.activity.binding.viewPager.isUserInputEnabled = true
            Unit
        }
    }
}

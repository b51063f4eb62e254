/*
 * Returns the activity's view model store for modes 0 and 2, and its default view model creation
 * extras for any other mode.
 */
package app.parking.callbacks

import com.belrimex.brireza.ui.profile.passes.ParkingPassActivity

class ParkingPassViewModelProvider(val activity: ParkingPassActivity, val mode: Int) : () -> Any? {

    override fun invoke() = when(mode) {
        0 -> activity.viewModelStore
        1 -> activity.defaultViewModelCreationExtras
        2 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}

/*
 * Supplies an activity-scoped view model input for the default-vehicle fragment. Code 0 returns
 * the activity's view model store; any other code returns its default creation extras.
 */
package app.parking.nav

import com.belrimex.brireza.ui.parking.ParkingDefaultVehicleFragment

class ParkingDefaultVehicleStoreProvider(val fragment: ParkingDefaultVehicleFragment, val action: Int) : Function0<Any> {

    override fun invoke(): Any = when (action) {
        0 -> fragment.requireActivity().viewModelStore
        else -> fragment.requireActivity().defaultViewModelCreationExtras
    }
}

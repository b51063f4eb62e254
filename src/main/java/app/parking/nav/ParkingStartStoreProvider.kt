/*
 * Supplies a view model input by code. Code 0 returns the activity's store, code 1 its creation
 * extras, and any other code the fragment itself.
 */
package app.parking.nav

import com.belrimex.brireza.ui.parking.ParkingStartFragment

class ParkingStartStoreProvider(val fragment: ParkingStartFragment, val action: Int) : Function0<Any> {

    override fun invoke(): Any = when (action) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment
    }
}

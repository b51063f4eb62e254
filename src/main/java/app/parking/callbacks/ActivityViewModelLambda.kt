/*
 * Lazily supplies the hosting activity's ViewModel store when tag is 0, and its default creation
 * extras for any other tag.
 */
package app.parking.callbacks

import com.belrimex.brireza.ui.profile.passes.ParkingPassDetailFragment

private class ActivityViewModelLambda(private val fragment: ParkingPassDetailFragment, private val tag: Int) : () -> Any {
    override fun invoke(): Any {
        return when (tag) {
            0 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}

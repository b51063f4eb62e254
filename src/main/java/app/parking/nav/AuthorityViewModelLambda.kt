package app.parking.nav

import com.belrimex.brireza.ui.parking.ParkingChooseAuthorityFragment

// Supplies the activity's view model store (0) or its default creation extras (otherwise)
class AuthorityViewModelLambda(
    private val fragment: ParkingChooseAuthorityFragment,
    private val which: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (which) {
            // requireActivity throws IllegalStateException if the fragment is not attached when
            // invoked.
            0 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}

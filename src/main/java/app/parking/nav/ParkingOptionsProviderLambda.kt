package app.parking.nav

import com.belrimex.brireza.ui.parking.ParkingOptionsFragment

// Supplies the activity's view model store, its creation extras, or the fragment itself, depending on kind
class ParkingOptionsProviderLambda(
    val fragment: ParkingOptionsFragment,
    val kind: Int
) : Function0<Any> {

    override fun invoke(): Any {
        // Kinds 0 and 1 throw if the fragment has no activity; any other kind returns the
        // fragment.
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment
        }
    }
}

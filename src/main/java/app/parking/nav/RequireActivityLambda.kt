package app.parking.nav

import com.belrimex.brireza.ui.parking.ParkingChooseZoneFragment

/**
 * Supplies the hosting activity's view model store (choice 0) or its default
 * view model creation extras (any other choice) for an activity-scoped view model.
 */
class RequireActivityLambda(
    val fragment: ParkingChooseZoneFragment,
    val choice: Int,
) : () -> Any {
    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so invoke
     * only while attached.
     */
    override fun invoke(): Any = when (choice) {
        0 -> fragment.requireActivity().viewModelStore
        else -> fragment.requireActivity().defaultViewModelCreationExtras
    }
}

package app.parking.nav

/**
 * Supplies the hosting activity's view model store (choice 0) or its default
 * view model creation extras (any other choice) for an activity-scoped view model.
 */
class ParentViewModelStoreLambda(
    val fragment: ParkingFlowFragment,
    val choice: Int,
) : () -> Any {
    /**
     * requireActivity throws IllegalStateException when the fragment is detached, so invoke only
     * while attached.
     */
    override fun invoke(): Any = when (choice) {
        0 -> fragment.requireActivity().viewModelStore
        else -> fragment.requireActivity().defaultViewModelCreationExtras
    }
}

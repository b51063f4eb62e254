package app.addvehicle

import com.belrimex.brireza.ui.vehicle.AddVehicleActivity

// Supplies either the activity's view model store or its default creation extras, depending on kind.
class AddVehicleStoreFactory(
    val activity: AddVehicleActivity,
    val kind: Int,
) : Function0<Any> {

    /**
     * Even kinds (0, 2, 4) give the view model store. Odd kinds and any other value give the
     * creation extras.
     */
    override fun invoke(): Any = when (kind) {
        0 -> activity.viewModelStore
        1 -> activity.defaultViewModelCreationExtras
        2 -> activity.viewModelStore
        3 -> activity.defaultViewModelCreationExtras
        4 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}

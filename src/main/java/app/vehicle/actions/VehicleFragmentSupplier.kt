package app.vehicle.actions

import com.belrimex.brireza.ui.profile.passes.change_vehicle.ChangeVehicleArgs

/** Lazily supplies the view model factory, the arguments or the adapter of [owner], selected by [index]. */
class VehicleFragmentSupplier(
    val owner: ChangeVehicleFragment,
    val index: Int,
) : () -> Any {
    /**
     * Every index above 1 builds a new adapter on each call.
     */
    override fun invoke(): Any =
        when (index) {
            0 -> owner.viewModelFactory
            // Throws NullPointerException when the arguments hold no parcelable under this key.
            1 -> owner.requireArguments().getParcelable<ChangeVehicleArgs>("CHARGE_VEHICLE_ARGS")!!
            else -> VehicleAdapter(owner)
        }
}

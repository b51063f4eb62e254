package app.parking.qpark

import com.belrimex.brireza.ui.profile.offstreetparking.q_park.QParkVehiclesActivity

/**
 * Lazy values of QParkVehiclesActivity: kind 0 the injected view model factory, any other kind
 * the vehicles adapter, whose switch changes go back to the activity.
 */
class QParkVehiclesProvider<T>(
    private val activity: QParkVehiclesActivity,
    private val kind: Int
) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        0 -> activity.viewModelFactory
        else -> VehicleAdapter(activity::onVehicleChanged)
    } as T
}

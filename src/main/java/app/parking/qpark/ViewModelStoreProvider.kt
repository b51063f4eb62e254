package app.parking.qpark

import com.belrimex.brireza.ui.profile.offstreetparking.q_park.QParkVehiclesActivity

/**
 * Supplies QParkVehiclesActivity's view model lazy: kind 0 the activity's ViewModelStore, any
 * other kind its default creation extras.
 */
class ViewModelStoreProvider<T>(
    private val activity: QParkVehiclesActivity,
    private val kind: Int
) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    } as T
}

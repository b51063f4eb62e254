/*
 * Supplier of the activity's view model plumbing: kind 0 returns its ViewModelStore, and any other
 * kind returns its default creation extras.
 */
package app.carpark

import com.belrimex.brireza.ui.CarParkLocationsActivity

class ViewModelStoreSupplier(val activity: CarParkLocationsActivity, val kind: Int): () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}

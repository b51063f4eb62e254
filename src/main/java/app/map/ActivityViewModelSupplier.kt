/*
 * Returns the activity's view model store for kind 0 and its default view model creation extras
 * for any other kind.
 */
package app.map

import com.belrimex.brireza.ui.home.MapLayerActivity

class ActivityViewModelSupplier(
    private val activity: MapLayerActivity,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}

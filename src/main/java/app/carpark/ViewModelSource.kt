/*
 * Supplies MainActivity's view model store for kind 0, or its default creation extras for any
 * other kind.
 */
package app.carpark

import com.belrimex.brireza.ui.MainActivity

class ViewModelSource(
    private val activity: MainActivity,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}

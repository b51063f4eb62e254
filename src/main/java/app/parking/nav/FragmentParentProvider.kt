/*
 * Returns the fragment's viewModelFactory whatever pos is, so the position argument never changes
 * the result.
 */
package app.parking.nav

import com.belrimex.brireza.ui.parking.ParkingOptionsFragment

class FragmentParentProvider(
    private val fragment: ParkingOptionsFragment,
    private val pos: Int,
) : Function0<Any?> {

    override operator fun invoke(): Any? {
        return when (pos) {
            0 -> fragment.viewModelFactory
            else -> fragment.viewModelFactory
        }
    }

}

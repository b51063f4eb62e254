/*
 * Supplies view-model owner parts. Modes 0 and 1 give the host activity's store and creation
 * extras, so models made through them are shared at activity scope; any other mode gives the
 * fragment itself.
 */
package app.briralio

import com.belrimex.brireza.ui.home.travel.car_parks.BriraLioFragment

class BriraLioOwnerLambda(
    fragment: BriraLioFragment,
    mode: Int
) : Function0<Any?> {

    private val fragment = fragment
    private val mode      = mode

    override fun invoke(): Any? {
        return when (mode) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment
        }
    }
}

/*
 * Produces a value for the car-parks fragment on each invoke. It returns a fused location client
 * for 0 and the fragment's view-model factory for 1 and 2. Any other type gets a new ticket
 * adapter whose expand clicks go to the fragment.
 */
package app.briralio

import com.belrimex.brireza.ui.home.travel.car_parks.BriraLioFragment

class BriraLioLazyFactory(
    owner: BriraLioFragment,
    productType: Int
) : Function0<Any?> {

    private val owner = owner
    private val productType = productType

    override fun invoke(): Any? {
        when (productType) {
            0 -> {
                return com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(owner.requireContext())
            }
            1 -> {
                return owner.viewModelFactory
            }
            2 -> {
                return owner.viewModelFactory
            }
            else -> {
                return QParkTicketAdapter(owner::onExpandTicketClicked)
            }
        }
    }
}

package app.ui.links

import android.view.View
import app.map2.OfferDetailFragment
import app.ui.offers.confirmOpenLocation
import com.belrimex.brireza.models.Location

/**
 * A tap on the address of a place in the offers map's detail sheet (UiEventHandler 7, kind 12):
 * asks whether to open the place, as the offer sheet's location rows do (OfferDetailCallback 1).
 */
class OfferAddressClickListener(
    private val kind: Int,
    private val fragment: OfferDetailFragment,
    private val location: Location
) : View.OnClickListener {

    override fun onClick(view: View) {
        confirmOpenLocation(fragment.requireContext(), location)
    }
}

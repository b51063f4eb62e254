/*
 * Supplies one value per index. Index 0 gives the view model factory, 1 gives an offer adapter
 * whose clicks send OfferClicked, and any other index gives the offer id parsed from the marker
 * tag argument.
 */
package app.map2

import account.OfferAdapter as OffersAdapter
import app.map2.OfferDetailFragment as OffersFragment
import app.logging.AppLogger as Logger

class OffersFragmentSupplier(private val thisRef: OffersFragment, private val index: Int) :
    Function0<Any?> {

    override operator fun invoke(): Any? = when(index) {
        0 -> thisRef.viewModelFactory
        1 -> OffersAdapter(OfferClickHandler(thisRef, 0))
        else -> {
            var offerId: Int? = null
            try {
                val markerTag = thisRef.arguments?.getString("arg.marker_tag")
                if (markerTag != null) {
                    // A tag such as "offer_12" gives 12. A missing second part or a non-numeric
                    // part is logged and leaves null.
                    offerId = markerTag.split("_")[1].toInt()
                }
            } catch (e: Exception) {
                Logger.error(e)
            }
            offerId
        }
    }
}

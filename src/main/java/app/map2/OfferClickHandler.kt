/*
 * Passes a clicked offer id to the fragment's view model. Handler 0 sends OfferClicked and needs a
 * non-null id. Any other handler sends RedeemOffer with the id as given.
 */
package app.map2

import app.offers.OfferClicked
import app.offers.RedeemOffer
import app.map2.OfferDetailFragment as OffersFragment

class OfferClickHandler(private val thisRef: OffersFragment, private val id: Int) :
    Function1<Int?, Unit> {

    override operator fun invoke(offerId: Int?) = when(id) {
        0 -> offerId!!.let { thisRef.offersViewModel.handleAction(OfferClicked(it)) }
        else -> thisRef.offersViewModel.handleAction(RedeemOffer(offerId))
    }
}

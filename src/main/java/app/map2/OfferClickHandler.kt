package app.map2

import app.offers.OfferClicked
import app.offers.RedeemOffer

class OfferClickHandler(private val thisRef: OffersFragment, private val id: Int) :
    Function1<Int?, Unit> {

    /**
     * Id 0 opens the clicked offer. Any other id redeems it.
     */
    override operator fun invoke(offerId: Int?) = when(id) {
        // A null offerId throws here. The redeem branch passes null through.
        0 -> offerId!!.let { (thisRef.viewModel.value as OffersViewModel).handleAction(OfferClicked(it)) }
        else -> (thisRef.viewModel.value as OffersViewModel).handleAction(RedeemOffer(offerId))
    }
}

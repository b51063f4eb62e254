package clicks

import app.map2.OffersViewModel
import app.offers.RedeemOffer
import app.ui.offers.OfferDetailFragment
import com.belrimex.brireza.ui.home.offers.model.OfferWithLocations

/**
 * The redeem button of an offer card ([kind] 2: the offer detail sheet, [target] its
 * OfferDetailFragment): asks the sheet's OffersViewModel to redeem the offer. The card passes the
 * id of the offer it shows; without one the sheet's own offer is redeemed.
 */
class OfferClickListener(
    private val kind: Int,
    private val target: Any,
    private val offer: OfferWithLocations,
) : (Int?) -> Unit {

    override fun invoke(offerId: Int?) {
        val fragment = target as OfferDetailFragment
        val viewModel = fragment.viewModel.value as OffersViewModel
        viewModel.handleAction(RedeemOffer(offerId ?: offer.offer.id))
    }
}

package app.livedata

import app.map2.OffersViewModel
import com.belrimex.brireza.ui.home.offers.model.OfferWithLocations

/**
 * Kind 7: the offer (with its locations) of the selected offer id, looked up among the offers the
 * map shows (OffersViewModel.offersWithLocations); null when nothing is selected or the id is not
 * among them.
 */
class SelectionTransform(
    private val viewModel: OffersViewModel,
    private val kind: Int
) : (Int?) -> OfferWithLocations? {

    override fun invoke(offerId: Int?): OfferWithLocations? {
        return when (kind) {
            7 -> offerId?.let { id ->
                viewModel.offersWithLocations.value?.firstOrNull { it.offer.id == id }
            }
            else -> throw IllegalArgumentException("No selection transform of kind $kind")
        }
    }
}

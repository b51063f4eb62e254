package app.map2

import com.belrimex.brireza.models.Location
import com.belrimex.brireza.models.Offer

/**
 * What the offers map shows for a tapped pin or offer (OffersViewModel.offerSelection), as
 * LoadOfferCoroutine and FilterOffersCoroutine set it.
 */
sealed class OfferState

/** Nothing is selected: the id was unknown, or no offer of the place is switched on. */
object OfferStateNone : OfferState()

/** One offer, and whether the user's map layer of that offer is switched on. */
data class OfferLoaded(val offer: Offer, val layerEnabled: Boolean) : OfferState()

/** The switched-on offers at one place. */
data class OffersLoaded(val offers: List<Offer>, val location: Location) : OfferState()

package app.zalrelor.ui2

import app.map2.OffersCallbackFunction
import com.belrimex.brireza.ui.home.offers.OffersFragment

/**
 * Opens the offer of a tapped offer pin of the offers map in the offer detail sheet
 * (app.ui.offers.OfferDetailFragment), as its row in the list does (OffersCallbackFunction kind 2).
 * The pin's [markerTag] is "offer_" and the pin id, which starts with the id of the offer's place
 * (OfferRepository.refreshOffers); where several listed offers share the place, the first opens.
 * Nothing opens for a tag of no listed offer.
 */
fun showMarkerDetails(fragment: OffersFragment, markerTag: Any?) {
    val locationId = (markerTag as? String)?.removePrefix("offer_")?.substringBefore('_')?.toIntOrNull() ?: return
    val offer = fragment.viewModel.offersWithLocations.value
        ?.firstOrNull { offer -> offer.locations.any { it.id == locationId } } ?: return
    OffersCallbackFunction(fragment, 2)(offer)
}

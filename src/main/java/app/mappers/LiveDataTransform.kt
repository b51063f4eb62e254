package app.mappers

import com.belrimex.brireza.models.Location
import com.belrimex.brireza.models.Offer
import com.belrimex.brireza.ui.home.offers.model.OfferWithLocations

/**
 * The offers map's transforms of a joined pair (OfferWithLocationsLambda), chosen by [kind]:
 * - 4: (enabled offers, stored locations) to each offer with its own locations; with no target
 *   to measure from, closestDistance stays Float.MAX_VALUE (sortOffersByDistance sets it later).
 *   Either side missing gives an empty list.
 * - 5: (selected offer, stored locations) to whether the offer detail can show: an offer is
 *   selected and the locations have loaded.
 */
class LiveDataTransform<T>(private val kind: Int) : (Pair<*, *>) -> T {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(pair: Pair<*, *>): T {
        return when (kind) {
            4 -> {
                val offers = pair.first as List<Offer>?
                val locations = pair.second as Set<Location>?
                if (offers == null || locations == null) {
                    emptyList<OfferWithLocations>()
                } else {
                    offers.map { offer ->
                        OfferWithLocations(
                            offer,
                            locations.filter { offer.locationIds.contains(it.id) },
                            Float.MAX_VALUE
                        )
                    }
                }
            }
            5 -> pair.first as OfferWithLocations? != null && pair.second != null
            else -> throw IllegalArgumentException("No live data transform of kind $kind")
        } as T
    }
}

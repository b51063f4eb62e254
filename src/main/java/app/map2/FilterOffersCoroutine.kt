/*
 * Looks up the location for a layer ID, then keeps only those of the layer's offers whose
 * per-offer key is stored as enabled. The result goes to the view model's offerSelection:
 * OffersLoaded with the kept offers and the location, or OfferStateNone.
 */
package app.map2

import com.belrimex.brireza.models.Offer

/**
 * A [Coroutine] to handle fetching of the offers for the given
 * layer.
 *
 */
internal class FilterOffersCoroutine(

    private val owner2: OffersViewModel,

    private val layerId: Int? ) {

    suspend operator fun invoke() {

        val layerItem = owner2.database.locationDao().getLocationById(layerId)

        // A missing location ends the run with OfferStateNone before any offer query is made.
        if (layerItem == null) {

            owner2.offerSelection.value = OfferStateNone
            return
        }

        val offers = owner2.database.offerDao().getOffersByLayer(layerId) ?: emptyList()

        val offersFiltered = mutableListOf<Offer>()

        offers.forEach {

            // The key joins associatedMapLayer and id directly, so layer 4 with id 17 gives
            // offer_417.
            val defaultKey = "offer_${it.associatedMapLayer}${it.id}"

            // Only a stored true keeps the offer. False or a null lookup drops it.
            val disabledLayerFound = owner2.database.mapLayerDao()
                .getLayerEnabled(defaultKey) == true

            if (disabledLayerFound) {

                offersFiltered.add(it)
            }
        }

        if (offersFiltered.isEmpty()) {

            owner2.offerSelection.value = OfferStateNone

        } else {

            owner2.offerSelection.value = OffersLoaded(offersFiltered, layerItem)
        }
    }
}

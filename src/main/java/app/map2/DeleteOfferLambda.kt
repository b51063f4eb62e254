/*
 * Deletes the offer's map layer, found by an "offer_"-prefixed associated id, then the offer's
 * database rows.
 */
package app.map2

import com.belrimex.brireza.models.Offer

internal suspend fun OffersViewModel.deleteOffer(
    offer: Offer
) {
    val dao = database.mapLayerDao()
    dao.deleteLayerByAssociatedId("offer_${offer.associatedMapLayer}")
    val offerDao = database.offerDao()
    offerDao.deleteOffers(offer.id)
}

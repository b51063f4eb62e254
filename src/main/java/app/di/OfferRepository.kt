package app.di

import android.os.Bundle
import android.os.CancellationSignal
import com.google.firebase.analytics.FirebaseAnalytics
import com.belrimex.brireza.db.BrireZaDb
import com.belrimex.brireza.models.EnabledOffer
import com.belrimex.brireza.models.Location
import com.belrimex.brireza.models.MapLayer
import com.belrimex.brireza.models.MapPin
import com.belrimex.brireza.models.Offer
import com.belrimex.brireza.models.OfferConcise
import app.zalrelor.ui2.Z5_2

/**
 * Reads offers, their locations and map layers from the database, and rebuilds offer layers and
 * pins in refreshOffers.
 */
class OfferRepository(
    val database: BrireZaDb,
    val analytics: FirebaseAnalytics

) {

    suspend fun getEnabledOffers(): List<Offer> {
        val enabledOfferDao = database.tagDao()
        val query = R2.z.l(0, "SELECT * FROM enabled_offer")
        val enabledOffers = Z5_2.a(
            enabledOfferDao.db,
            CancellationSignal(),
            j8.e_2(2, enabledOfferDao, query)
        ) as List<EnabledOffer>? ?: emptyList()
        // With no enabled rows, no per-id offer lookup runs.
        if (enabledOffers.isEmpty()) return emptyList()

        val offers = mutableListOf<Offer>()
        // Result order follows the enabled_offer rows; an enabled id with no stored offer is
        // dropped.
        enabledOffers.forEach {
            val offer = database.settingsDao().getOfferById(it.id)
            if (offer != null) {
                offers.add(offer)
            }
        }
        return offers
    }

    suspend fun getLocationsForOffer(offerId: Int?): List<Location> {
        // A null offerId or an id with no stored offer gives an empty list, not an error.
        val offer = database.settingsDao().getOfferById(offerId) ?: return emptyList()
        val locations = mutableListOf<Location>()
        // Order follows getLocationIds(); ids with no stored location are skipped.
        offer.getLocationIds().forEach {
            val location = database.ticketDao().getLocationById(it)
            if (location != null) {
                locations.add(location)
            }
        }
        return locations
    }

    suspend fun isOfferLayerEnabled(offerId: Int?): Boolean {
        val offer = database.settingsDao().getOfferById(offerId) ?: return false
        val mapLayerDao = database.tripDao()
        // For associatedMapLayer "promo" this is "offer_promo".
        val layerId = "offer_" + offer.associatedMapLayer
        val query = R2.z.l(1, "\n        SELECT * FROM map_layer\n        WHERE id = ?\n    ")
        // Binds layerId to the single "?" in the query.
        query.p(1, layerId)
        val mapLayer = Z5_2.a(
            mapLayerDao.db,
            CancellationSignal(),
            app.dao.e_2(mapLayerDao, query, 1)
        ) as MapLayer? ?: return false
        // False when the offer or the layer row is missing.
        return mapLayer.isEnabled
    }

    suspend fun refreshOffers(offers: List<OfferConcise>) {
        val mapLayerDao = database.tripDao()
        // Read before any write below, so each rebuilt layer can take its isNew from the row
        // stored before this refresh.
        val layersQuery = R2.z.l(0, "SELECT * FROM map_layer ORDER BY sequence")
        val existingLayers = Z5_2.a(
            mapLayerDao.db,
            CancellationSignal(),
            app.dao.e_2(mapLayerDao, layersQuery, 3)
        ) as List<MapLayer>
        val layerDao = database.tripDao()
        Z5_2.b(layerDao.db, F.c_2(layerDao, 7))
        val enabledOfferDao = database.tagDao()
        val enabledOfferIds = offers.map { it.id }
        R2.x_2.a(enabledOfferDao.db, A_2(9, enabledOfferDao, enabledOfferIds))
        // An offer with no stored details gets no analytics event, layer or pins.
        offers.forEach { concise ->
            val offer = database.settingsDao().getOfferById(concise.id)
            if (offer != null) {
                val offerDetails = Bundle()
                // A title "Free Parking" gives "FreeParking_offer"; only spaces are removed.
                offerDetails.putString(
                    "group_id",
                    offer.settingsTitle.replace(" ", "") + "_offer"
                )
                analytics.logEvent("join_group", offerDetails)
                // An empty associatedMapLayer means no layer and no pins for this offer.
                if (offer.associatedMapLayer.isNotEmpty()) {
                    // A layer that is already stored keeps its "new" flag
                    val existingLayer = existingLayers.find { it.id == "offer_" + offer.associatedMapLayer + offer.id }
                    val offerLayerDao = database.tripDao()
                    // For associatedMapLayer "promo" and id 12 the layer id is "offer_promo12" and
                    // the sequence is 14.
                    val newLayer = MapLayer(
                        "offer_" + offer.associatedMapLayer + offer.id,
                        offer.id.toString(),
                        true,
                        offer.id + 2,
                        offer.mapTitle,
                        offer.mapPinIconUrl,
                        existingLayer?.isNew ?: true
                    )
                    Z5_2.b(offerLayerDao.db, j8.e_2(5, offerLayerDao, newLayer))
                    val locations = getLocationsForOffer(offer.id)
                    // For location 5 and layer "promo" the pin id is "5_promo}". Each pin takes
                    // the clock time when it is built, so pins from one refresh can differ.
                    locations.forEach { location ->
                        val mapPinDao = database.mapPinDao()
                        // Pin ids end with a literal "}"
                        val pin = MapPin(
                            "${location.id}_${offer.associatedMapLayer}}",
                            "offer_" + offer.associatedMapLayer,
                            offer.id.toString(),
                            location.longitude,
                            location.latitude,
                            offer.mapPinIconUrl,
                            offer.partnerLogoUrl,
                            offer.settingsIconUrl,
                            location.id,
                            System.currentTimeMillis(),
                            offer.mapTitle,
                            location.address
                        )
                        Z5_2.b(mapPinDao.db, j8.e_2(7, mapPinDao, pin))
                    }
                }
            }
        }
    }
}

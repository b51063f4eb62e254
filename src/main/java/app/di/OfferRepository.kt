/*
 * Reads and rewrites the offers kept in the app's Room database, together with the map layers and
 * pins derived from them. Reads go either through the generated DAOs or through raw queries passed
 * to CoroutinesRoom.execute, whose untyped results are cast to the expected entities.
 * refreshOffers is the write path: it replaces the enabled-offer list, rebuilds each offer's map
 * layer and inserts one pin per location using getLocationsForOffer. getEnabledOffers and
 * isOfferLayerEnabled then read what it stored. A FirebaseAnalytics event is logged for each
 * stored offer during a refresh.
 */
package app.di

import android.os.Bundle
import android.os.CancellationSignal
import com.google.firebase.analytics.FirebaseAnalytics
import com.belrimex.brireza.db.BrireZaDb
import com.belrimex.brireza.db.BrireZaDb_Impl
import com.belrimex.brireza.models.EnabledOffer
import com.belrimex.brireza.models.Location
import com.belrimex.brireza.models.MapLayer
import com.belrimex.brireza.models.MapPin
import com.belrimex.brireza.models.Offer
import com.belrimex.brireza.models.OfferConcise
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.components2.MapLayerQuery
import app.core.tx.DbTaskCallable

class OfferRepository(
    val database: BrireZaDb,
    val analytics: FirebaseAnalytics

) {

    /**
     * Returns the full offers for the ids in enabled_offer, in row order. Ids whose offer is no
     * longer stored are dropped, so the result can be shorter than the table.
     */
    suspend fun getEnabledOffers(): List<Offer> {
        val enabledOfferDao = database.tagDao()
        val query = RoomSQLiteQuery.acquire("SELECT * FROM enabled_offer", 0)
        // A null query result is treated the same as a table with no rows.
        val enabledOffers = CoroutinesRoom.execute(
            enabledOfferDao.database, false,
            CancellationSignal(),
            DbTaskCallable(2, enabledOfferDao, query)
        ) as List<EnabledOffer>? ?: emptyList()
        if (enabledOffers.isEmpty()) return emptyList()

        val offers = mutableListOf<Offer>()
        enabledOffers.forEach {
            val offer = database.offerDao().getOfferById(it.id)
            if (offer != null) {
                offers.add(offer)
            }
        }
        return offers
    }

    /**
     * Returns an empty list when no offer matches offerId. Location ids with no stored location
     * are skipped, so the result keeps the offer's order minus the missing ones.
     */
    suspend fun getLocationsForOffer(offerId: Int?): List<Location> {
        val offer = database.offerDao().getOfferById(offerId) ?: return emptyList()
        val locations = mutableListOf<Location>()
        offer.locationIds.forEach {
            val location = database.locationDao().getLocationById(it)
            if (location != null) {
                locations.add(location)
            }
        }
        return locations
    }

    /**
     * Returns false when the offer or its layer row is missing; otherwise returns the layer's
     * stored isEnabled flag.
     */
    suspend fun isOfferLayerEnabled(offerId: Int?): Boolean {
        val offer = database.offerDao().getOfferById(offerId) ?: return false
        val mapLayerDao = database.mapLayerDao()
        // For associatedMapLayer "promo" and id 12 this is "offer_promo12".
        val layerId = "offer_" + offer.associatedMapLayer + offer.id
        val query = RoomSQLiteQuery.acquire("\n        SELECT * FROM map_layer\n        WHERE id = ?\n    ", 1)
        query.bindString(1, layerId)
        val mapLayer = CoroutinesRoom.execute(
            mapLayerDao.database, false,
            CancellationSignal(),
            MapLayerQuery(mapLayerDao, query, 1)
        ) as MapLayer? ?: return false
        return mapLayer.isEnabled
    }

    suspend fun refreshOffers(offers: List<OfferConcise>) {
        val mapLayerDao = database.mapLayerDao()
        val layersQuery = RoomSQLiteQuery.acquire("SELECT * FROM map_layer ORDER BY sequence", 0)
        // The current layers must be read before deleteOfferLayers runs, because their isNew flags
        // are carried into the layers rebuilt below.
        val existingLayers = CoroutinesRoom.execute(
            mapLayerDao.database, false,
            CancellationSignal(),
            MapLayerQuery(mapLayerDao, layersQuery, 3)
        ) as List<MapLayer>
        val layerDao = database.mapLayerDao()
        layerDao.deleteOfferLayers()
        val enabledOfferDao = database.tagDao()
        val enabledOfferIds = offers.map { it.id }
        // After this call, the enabled offers are exactly the ids passed in, even ids with no
        // stored offer. Those ids get no event, layer or pins below.
        enabledOfferDao.replaceAll(enabledOfferIds)
        offers.forEach { concise ->
            val offer = database.offerDao().getOfferById(concise.id)
            if (offer != null) {
                val offerDetails = Bundle()
                // The group_id is the settings title with its spaces removed plus "_offer"; for
                // example, "City Pass" gives "CityPass_offer".
                offerDetails.putString(
                    "group_id",
                    offer.settingsTitle.replace(" ", "") + "_offer"
                )
                analytics.logEvent("join_group", offerDetails)
                // An offer with an empty associatedMapLayer stays enabled but gets no layer and no
                // pins.
                if (offer.associatedMapLayer.isNotEmpty()) {
                    // A layer that is already stored keeps its "new" flag
                    val existingLayer = existingLayers.find { it.id == "offer_" + offer.associatedMapLayer + offer.id }
                    val offerLayerDao = database.mapLayerDao()
                    // Every rebuilt layer is enabled, and its sequence is the offer id plus 2, so
                    // offer 5 sorts at sequence 7.
                    val newLayer = MapLayer(
                        "offer_" + offer.associatedMapLayer + offer.id,
                        offer.id.toString(),
                        true,
                        offer.id + 2,
                        offer.mapTitle,
                        offer.mapPinIconUrl,
                        existingLayer?.isNew ?: true
                    )
                    offerLayerDao.insert(newLayer)
                    // Pins come from the locations stored for this offer, and each pin takes the
                    // current time as its timestamp.
                    val locations = getLocationsForOffer(offer.id)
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
                        // Each pin insert runs as its own write transaction, marked by the true
                        // flag, on the database behind the pin DAO.
                        CoroutinesRoom.execute(mapPinDao.primary as BrireZaDb_Impl, true, DbTaskCallable(7, mapPinDao, pin))
                    }
                }
            }
        }
    }
}

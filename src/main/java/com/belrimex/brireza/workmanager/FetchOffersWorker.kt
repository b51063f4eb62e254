/*
 * Background work that downloads the current offers from the API, stores each one in the local
 * database with its map locations, and then passes the list of offer ids to the repository.
 * Locations are keyed by the hash of the API location object. Each stored location keeps the ids
 * of the offers that point at it, so offers and locations refer to each other by id. Any exception
 * during the fetch, the saves or the refresh is logged, and the run ends as a failure rather than
 * a retry.
 */
package com.belrimex.brireza.workmanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.belrimex.brireza.db.BrireZaDb
import com.belrimex.brireza.models.Location
import com.belrimex.brireza.models.Offer
import com.belrimex.brireza.models.OfferConcise
import com.belrimex.brireza.models.OffersResponse
import logging.AppLogger
import app.network3.BrireZaApi
import app.di.OfferRepository

/**
 * Fetch any current offers in the backend
 */
class FetchOffersWorker (
    private val context: Context,
    params: WorkerParameters,
    private val deviceAuthParkingApi: BrireZaApi,
    private val database: BrireZaDb,
    private val offerStore: OfferRepository,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        return try {

            val loadOffers: OffersResponse = deviceAuthParkingApi.getOffers()

            loadOffers.offers.forEach {
                // The stored offer is read before it is overwritten so that its isNew flag carries
                // over. An offer not stored yet counts as new.
                val oldOffer: Offer? = database.offerDao().getOfferById(it.id)

                // Save the offer
                database.offerDao().save(
                    Offer(
                        id = it.id,
                        settingsTitle = it.settingsTitle,
                        settingsIconUrl = it.settingsIconUrl,
                        subtitle = it.subtitle,
                        mapTitle = it.mapInfo?.mapTitle ?: "",
                        mapPinIconUrl = it.mapInfo?.mapPinIconUrl ?: "",
                        revealInstruction = it.revealInstruction,
                        redeemInstruction = it.redeemInstruction,
                        revealImageUrl = it.revealImageUrl,
                        partnerLogoUrl = it.partnerLogoUrl ?: "",
                        termsAndConditionsUrl = it.termsAndConditionsUrl,
                        associatedMapLayer = it.mapInfo?.associatedMapLayer ?: "",

                        // Save the list of locations as a series of pointers
                        locationIds = it.mapInfo?.locations?.map { location ->
                            val locationHash = location.hashCode()

                            // The row id is the API location's hashCode, so any two locations with
                            // the same hash share one stored row and its offer list.
                            val oldLocation = database.locationDao().getLocationById(locationHash)

                            val newLocation: Location = if (oldLocation == null) {
                                // The first coordinate is used as longitude and the second as
                                // latitude. An empty list makes first() throw, and a one-element
                                // list hits the explicit throw; either one ends the whole run as a
                                // failure.
                                Location(
                                    id = locationHash,
                                    longitude = location.coordinates.first().toDouble(),
                                    latitude = location.coordinates.let { coordinates ->
                                        // Second coordinate of the pair
                                        if (coordinates.size < 2) {
                                            throw NoSuchElementException("List is empty.")
                                        }
                                        coordinates[1]
                                    }.toDouble(),
                                    address = location.address,
                                    offerIds = listOf(it.id)
                                )
                            } else {
                                // The hash matches and the offerIds list contains this offer
                                if (oldLocation.offerIds.contains(it.id)) {
                                    // The link already exists, so the row is kept as it is, though
                                    // it is still saved again below.
                                    oldLocation
                                } else {
                                    // Add this offer to the location's offer ids
                                    val newOfferIds = oldLocation.offerIds.toMutableList().also { mutable ->
                                        mutable.add(it.id)
                                    }

                                    // For example, a stored offerIds of [7] fetched for offer 9
                                    // becomes [7, 9].
                                    oldLocation.copy(
                                        offerIds = newOfferIds
                                    )
                                }
                            }

                            // Every branch saves before returning, so the returned id always
                            // points at a stored row.
                            database.locationDao().save(newLocation)

                            newLocation.id
                        } ?: emptyList(),
                        isNew = oldOffer?.isNew ?: true
                    )
                )

                // Reset the offer map layer tooltip flag for a new offer
                if (oldOffer?.isNew ?: true) {
                    // This runs for offers that are unseen or still flagged new. Because isNew
                    // keeps its stored value, an offer that stays new resets the tooltip flag to
                    // false on every run.
                    context.getSharedPreferences("com.belrimex.brireza.tooltip", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean("offer_map_layer", false)
                        .apply()
                }
            }

            // The repository is refreshed only after every offer and location has been saved, and
            // it receives ids alone.
            offerStore.refreshOffers(loadOffers.offers
                .map { offer -> OfferConcise(id = offer.id) }
            )

            Result.success()

        } catch (it: Exception) {
            AppLogger.logger.error(it)
            Result.failure()
        }
    }
}

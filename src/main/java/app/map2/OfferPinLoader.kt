/*
 * Builds map markers for the offer pins stored in the database. Stored pins are narrowed to offer
 * layers and grouped by location, the offers for each location are fetched concurrently, and
 * locations with several offers collapse to one combined pin. Each remaining pin then loads three
 * drawables concurrently before an IconGenerator renders its marker icon. All async work runs in
 * the caller's scope.
 */
package app.map2

import android.os.CancellationSignal
import com.belrimex.brireza.db.BrireZaDb_Impl
import app.core.tx.DbTaskCallable
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.ui.IconGenerator
import com.belrimex.brireza.R
import com.belrimex.brireza.models.MapPin
import androidx.room.CoroutinesRoom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import logging.AppLogger
import mapicons.toBitmapDescriptor
import mapitems.MapPinItem
import androidx.room.RoomSQLiteQuery

internal class OfferPinLoader(
    private val repository: OffersViewModel
) {
    suspend fun load(scope: CoroutineScope): List<MapPinItem> {

        AppLogger.logger.info("Fetching Offer Map Pins")

        val mapPinDao = repository
            .database
            .mapPinDao()
        val query = RoomSQLiteQuery.acquire("SELECT * FROM map_pin", 0)
        val cancellationSignal = CancellationSignal()
        // The raw result is cast to a nullable list; below, a null result becomes an empty list,
        // which yields no pins.
        val storedPins = CoroutinesRoom.execute(
            mapPinDao.primary as BrireZaDb_Impl, false,
            cancellationSignal,
            DbTaskCallable(8, mapPinDao, query)
        ) as List<MapPin>?

        //all offer pins
        val pins = storedPins
            .orEmpty()
            .filter {
                // Only pins on layers whose id starts with offer_ are kept. This prefix test is
                // stricter than the contains test used for layers.
                it.associatedLayer.startsWith("offer_")
            }
        //group by location_id
        val pinsByLocation = pins.groupBy {
            it.locationId
        }
        //fetch offers in parallel
        val offersByLocation = pinsByLocation.keys.map { locationId ->
            locationId to scope.async {
                repository.fetchOffersAtLocation(
                    locationId
                )
            }
        }.associate { (locationId, deferred) ->
            locationId to deferred.await()
        }

        val filteredPins = pinsByLocation.flatMap { (locationId, locationPins) ->
            val offers = offersByLocation.getOrDefault(locationId, emptyList())

            // For example, a location with three pins and two offers becomes one pin with the
            // snippet Offers available (3); the number counts pins, not offers.
            if (offers.size > 1) {
                // pick first pin
                val basePin = locationPins.first()

                // create combined pin
                listOf(
                    basePin.copy(
                        iconUrl = "https://assets.example/android/pins/multipleOfferMapPin.png",
                        snippet = "Offers available (${locationPins.size})"
                    ).apply {
                        isMultiOfferPin = true
                    }
                )
            } else {
                // at most one offer → keep the location's pins
                locationPins
            }
        }
        // The three loads for each pin start together, and their order in the list fixes the
        // indices read below: 0 is the pin, 1 the logo, 2 the icon.
        val deferredPins = filteredPins.map { pin ->
            pin to listOf(
                scope.async { repository.loadPinDrawable(pin) },
                scope.async { repository.loadLogoDrawable(pin) },
                scope.async { repository.loadIconDrawable(pin) }
            )
        }

        val pinsWithDrawables = deferredPins.map { (pin, deferreds) ->
            pin to deferreds.awaitAll()
        }.map { (pin, drawables) ->

            pin.pinDrawable = drawables[0]
            pin.logoDrawable = drawables[1]
            pin.iconDrawable = drawables[2]



            pin // only returned when all successful
        }
        val fetchedPins = pinsWithDrawables.toList()
        AppLogger.logger.info("Fetched and processed map pins - ${fetchedPins.size}")


        return fetchedPins
            .map { pin ->

                val iconGeneratorFactory = IconGenerator(repository.context).apply {
                    setBackground(pin.pinDrawable)
                    setTextAppearance(R.style.iconGenerator_labelTextStyle)
                }

                // The marker id is the pin id prefixed with offer_. The anchor 0.5, 1 places the
                // bottom centre of the icon on the pin position.
                MapPinItem(
                    pin.id,
                    "offer_${pin.id}",
                    pin,
                    MarkerOptions()
                        .position(pin.position)
                        .anchor(0.5F, 1F)
                        .title(pin.title)
                        .snippet(pin.snippet)
                        .icon(iconGeneratorFactory.makeIcon().toBitmapDescriptor())
                )
            }
    }
}

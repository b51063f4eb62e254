/*
 * Logs, at debug level, the location given at construction each time it is invoked; the offer list
 * passed in is not read.
 */
package app.map2

import com.google.android.gms.maps.model.LatLng
import com.belrimex.brireza.ui.home.offers.model.OfferWithLocations
import logging.AppLogger

class FetchOffersAtLocation(
    private val location: LatLng?
) {
    suspend operator fun invoke(
        result: List<OfferWithLocations>?
    ) {
        AppLogger
            .logger
            .debug("Fetching Offers with user's current location at $location")
    }
}

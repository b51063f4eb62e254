/*
 * An Action2 carrying a places client and a place id to look up.
 */
package app.plans

import app.parking.callbacks.Action2
import com.google.android.libraries.places.api.net.PlacesClient

data class SearchAddressDetails(
    val placesClient: PlacesClient,
    val placeId: String
): Action2()

/*
 * An Action2 carrying a places client and an autocomplete request; data-class equality compares
 * both fields.
 */
package app.plans

import app.parking.callbacks.Action2
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient

data class SearchAddress(
  val placesClient: PlacesClient,
  val request: FindAutocompletePredictionsRequest
): Action2()

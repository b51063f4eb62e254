/*
 * An action asking to end the trip at the given map location.
 */
package app.ui.links

import app.parking.callbacks.Action2
import com.google.android.gms.maps.model.LatLng

data class EndTrip(
    val location: LatLng
) : Action2()

/*
 * A GoAction pairing a center LatLng with a radius given as a Double.
 */
package app.map.events

import app.parking.callbacks.Action2 as GoAction
import com.google.android.gms.maps.model.LatLng

data class SaveSearchRadius(val center: LatLng, val radius: Double) : GoAction()

/*
 * Builds a camera update that recentres the map on one coordinate by handing it to the Maps SDK's
 * CameraUpdateFactory, keeping the zoom as it is.
 */
package mapsupport

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng

/** Camera moves of the map. */
object CameraUpdates {
    @JvmStatic
    fun newLatLng(latLng: LatLng): CameraUpdate = CameraUpdateFactory.newLatLng(latLng)
}

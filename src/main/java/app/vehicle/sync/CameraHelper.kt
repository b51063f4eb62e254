package app.vehicle.sync

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng

/** Camera moves of the map screens. */
object CameraHelper {

    /** Centres the camera on [latLng] at [zoom] (15 shows a few streets around a car park). */
    fun zoomTo(latLng: LatLng, zoom: Float): CameraUpdate =
        CameraUpdateFactory.newLatLngZoom(latLng, zoom)
}

package app.zoom

import app.ui.MapCamera
import com.belrimex.brireza.models.BarrierCarPark
import com.belrimex.brireza.models.MapPin
import com.google.android.gms.maps.GoogleMap

/**
 * Runs the next step of MapCamera's zoom-out once the camera has finished zooming to [zoom]:
 * kind 0 checks the barrier car parks again, any other kind the map pins. A cancelled zoom ends
 * the search.
 */
class ZoomCallback(
    private val map: GoogleMap,
    private val pins: List<*>,
    private val zoom: Float,
    private val kind: Int,
) : GoogleMap.CancelableCallback {

    @Suppress("UNCHECKED_CAST")
    override fun onFinish() {
        when (kind) {
            0 -> MapCamera.zoomToFitBarrierParks(map, pins as List<BarrierCarPark>, zoom)
            else -> MapCamera.zoomToFitMapPins(map, pins as List<MapPin>, zoom)
        }
    }

    override fun onCancel() {}
}

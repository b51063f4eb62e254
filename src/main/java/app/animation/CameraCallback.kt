package app.animation

import app.map.MapController
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

/**
 * Follows a camera move of the mobility map to [target] (GoResultHandler kind 1, the user's
 * location): when the move has finished, the map's new visible region goes to the controller's
 * region handler, so the pins around the new centre are loaded. A move cut short reports nothing.
 * [kind] is its number among the camera callbacks that share this shape.
 */
class CameraCallback(
    val kind: Int,
    val controller: MapController,
    val target: LatLng
) : GoogleMap.CancelableCallback {

    override fun onFinish() {
        controller.onVisibleRegionChanged(controller.googleMap.projection.visibleRegion)
    }

    override fun onCancel() {
    }
}

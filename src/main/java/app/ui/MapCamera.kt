/*
 * Zooms a Google map out until at least one car park location or map pin lies in the visible
 * region. Each check reads the current visible bounds, and if nothing lies inside, it animates the
 * camera one zoom level out. That animation carries a ZoomCallback built from the same map, list
 * and new zoom, plus a 0 for car park lists or a 1 for pin lists.
 */
package app.ui

import com.google.android.gms.maps.CameraUpdateFactory as CameraUpdates
import app.zoom.ZoomCallback
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.belrimex.brireza.models.BarrierCarPark
import com.belrimex.brireza.models.MapPin

abstract class MapCamera {

  companion object {

    @JvmStatic
    fun zoomToFitBarrierParks(map: GoogleMap?, mapPins: List<BarrierCarPark>, zoom: Float) {
      val region = if (map != null) map.projection.visibleRegion else null
      val latLngBounds: LatLngBounds? = region?.latLngBounds
      mapPins.forEach {
        it.locations?.forEach { carParkLatLng ->
          val position = LatLng(carParkLatLng[0], carParkLatLng[1])
          // A null map gives null bounds, so no location counts as visible; the zoom-out step that
          // follows then skips the animation because the map is null.
          if (latLngBounds?.contains(position) == true) {
            return
          }
        }
      }
      // Zoom out one step and check again once the camera has moved
      if (zoom > 0f) {
        // Each step lowers zoom by 1: zoom 3 animates to 2, and zoom 0.5 animates to -0.5, after
        // which zoom > 0 fails and no further step is taken.
        val adjZoom = zoom - 1f
        if (map != null) {
          map.animateCamera(CameraUpdates.zoomTo(adjZoom), ZoomCallback(map, mapPins, adjZoom, 0))
        }
      }
    }

    /** Frames the car parks of the car park map (BriraLioFragment): zoomToFitBarrierParks. */
    @JvmStatic
    fun zoomToBriraLio(map: GoogleMap?, carParks: List<BarrierCarPark>, zoom: Float) =
      zoomToFitBarrierParks(map, carParks, zoom)

    @JvmStatic
    fun zoomToFitMapPins(map: GoogleMap?, mapPins: List<MapPin>, zoom: Float) {
      val region = if (map != null) map.projection.visibleRegion else null
      val latLngBounds: LatLngBounds? = region?.latLngBounds
      mapPins.forEach {
        // Pins are checked by their position directly, and the first visible pin ends the
        // function.
        if (latLngBounds?.contains(it.position) == true) {
          return
        }
      }
      if (zoom > 0f) {
        val adjZoom = zoom - 1f
        if (map != null) {
          // Passes 1 where the car park variant passes 0, matching the pin list given to the
          // callback.
          map.animateCamera(CameraUpdates.zoomTo(adjZoom), ZoomCallback(map, mapPins, adjZoom, 1))
        }
      }
    }

  }

}

package maps

import android.view.View
import mapmarkers.MapMarker

/** Makes the view shown for a marker, and hears of marker events. */
interface MarkerViewAdapter {
    fun createMarkerView(marker: MapMarker): View?

    fun onMarkerEvent(marker: MapMarker)
}

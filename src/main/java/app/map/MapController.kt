package app.map

import android.content.Context
import app.parking.callbacks.SwitchedFunction0
import cluster.ClusterOptions
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import maplisteners.CameraChangeListener

class MapController(
    val context: Context,
    val googleMap: GoogleMap,
) : CameraChangeListener {

    var bleeperEnabled: Boolean = false
    val markers: ArrayList<Marker> = ArrayList()
    val hiddenPinLayers: LinkedHashMap<Any?, ClusterOptions?> = LinkedHashMap()
    val pinLayers: LinkedHashMap<Any?, ClusterOptions> = LinkedHashMap()
    val zoneLayers: LinkedHashMap<Any?, ClusterOptions> = LinkedHashMap()
    val otherLayers: LinkedHashMap<Any?, ClusterOptions?> = LinkedHashMap()
    /**
     * Built on first access, not when the controller is constructed.
     */
    private val lazyClient by lazy(SwitchedFunction0(this, 13))
    var onMarkerSelected: (Any?) -> Any? = MapItemSelector(0)
    var onVisibleRegionChanged: (Any?) -> Any? = MapItemSelector(1)
    /**
     * Until reassigned, these defaults only cast their arguments and return Unit.
     */
    var onPinFilter: (Any?, Any?) -> Any? = ZoneSearchFilter(0)

    fun clearPinLayers() {
        for (cluster in pinLayers.values) {
            cluster.clear()
            // Layers are emptied in place and stay in pinLayers, so onCameraMove keeps updating
            // them.
            cluster.reset()
        }
    }

    fun removeAllMarkers() {
        for (marker in markers) {
            marker.remove()
        }
        // Markers leave the map first, then the list is emptied so none is removed twice.
        markers.clear()
    }

    fun clearZoneLayers() {
        for (cluster in zoneLayers.values) {
            cluster.clear()
            cluster.reset()
        }
    }

    override fun onCameraMove() {
        val visibleRegion = googleMap.projection.visibleRegion
        // The new region is reported before the pin layers update.
        onVisibleRegionChanged(visibleRegion)
        for (cluster in pinLayers.values) {
            cluster.update()
        }
    }
}

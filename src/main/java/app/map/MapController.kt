package app.map

import android.content.Context
import app.parking.callbacks.SwitchedFunction0
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.collections.MarkerManager
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.GoogleMap.OnCameraMoveListener as CameraChangeListener

class MapController(
    val context: Context,
    val googleMap: GoogleMap,
) : CameraChangeListener {

    var bleeperEnabled: Boolean = false
        // Read when a pin is tapped (MapPinHandler): the start-up dashboard may store the
        // feature flag after the map was built, so the screen's check is asked each time.
        get() = bleeperCheck?.invoke() ?: field

    /** The screen's check for Bleeper bikes (GoFragment: the feature flag and the bike filter). */
    var bleeperCheck: (() -> Boolean)? = null
    val markers: ArrayList<Marker> = ArrayList()
    val hiddenPinLayers: LinkedHashMap<Any?, ArrayList<Any?>> = LinkedHashMap()
    val pinLayers: LinkedHashMap<Any?, ClusterManager<ClusterItem>> = LinkedHashMap()
    val zoneLayers: LinkedHashMap<Any?, ClusterManager<ClusterItem>> = LinkedHashMap()
    val otherLayers: LinkedHashMap<Any?, ArrayList<Any?>> = LinkedHashMap()

    /**
     * The marker collections of the cluster managers of pinLayers and zoneLayers. Built on first
     * use: a MarkerManager takes over the map's marker and info-window listeners, so a map with no
     * cluster layer (the offers map) keeps the listeners its screen sets.
     */
    val markerManager by lazy { MarkerManager(googleMap) }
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
            cluster.clearItems()
            // Layers are emptied in place and stay in pinLayers, so onCameraMove keeps updating
            // them.
            cluster.cluster()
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
            cluster.clearItems()
            cluster.cluster()
        }
    }

    override fun onCameraMove() {
        val visibleRegion = googleMap.projection.visibleRegion
        // The new region is reported before the pin layers update.
        onVisibleRegionChanged(visibleRegion)
        for (cluster in pinLayers.values) {
            cluster.onCameraIdle()
        }
    }
}

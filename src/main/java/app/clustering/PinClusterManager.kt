package app.clustering

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.collections.MarkerManager

/**
 * The cluster manager of one operator's pins (or stations) on the mobility map, as
 * app.parking.callbacks.UiEventHandler 27 builds one per operator: a [ClusterManager] over the
 * map's shared [MarkerManager] whose click listeners are held as properties; setting one hands it
 * to the manager and its renderer.
 */
class PinClusterManager(
    context: Context,
    map: GoogleMap,
    markerManager: MarkerManager
) : ClusterManager<ClusterItem>(context, map, markerManager) {

    var clusterClickListener: ClusterManager.OnClusterClickListener<ClusterItem>? = null
        set(value) {
            field = value
            setOnClusterClickListener(value)
        }

    var itemClickListener: ClusterManager.OnClusterItemClickListener<ClusterItem>? = null
        set(value) {
            field = value
            setOnClusterItemClickListener(value)
        }
}

package app.listeners

import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager

/**
 * Cluster click listener of the mobility map's cluster managers (app.parking.callbacks.UiEventHandler
 * 27 passes kind 19). It captures nothing: a tap on a cluster is consumed, so the map neither moves
 * to the cluster marker nor opens the map's info window adapter on it; only single pins react.
 */
class CallbackDispatcher(private val kind: Int) : ClusterManager.OnClusterClickListener<ClusterItem> {

    override fun onClusterClick(cluster: Cluster<ClusterItem>): Boolean = true
}

/*
 * Routes cluster-item clicks and marker results from a map's cluster layers to MapController's
 * callbacks. An asset pin counts as a Bleeper pin when its operator id equals bleeper in any case
 * and bleeperEnabled holds. That result goes to onPinFilter and is returned, so true consumes the
 * click and false lets the cluster manager's default handling go on.
 */
package app.map

import com.google.maps.android.clustering.ClusterManager.OnClusterItemClickListener as ClusterItemListener
import com.google.maps.android.clustering.ClusterItem
import com.google.android.gms.maps.model.Marker
import com.belrimex.brireza.store.AssetsAndStationMapPin.AssetMapPin
import com.belrimex.brireza.store.AssetsAndStationMapPin.StationMapPin
import maplisteners.ResultListener
import java.util.Locale

// kind 1 handles asset pins, any other kind handles station pins.
class MapPinHandler(
    private val owner: MapController,
    private val kind: Int,
) : ResultListener, ClusterItemListener<ClusterItem> {

    override fun onClusterItemClick(pin: ClusterItem): Boolean {
        when (kind) {
            1 -> {
                val item = pin as AssetMapPin
                val typeId = item.operatorType.operatorId
                val isBleeper = typeId.lowercase(Locale.ROOT) == "bleeper" && owner.bleeperEnabled
                owner.onPinFilter(item, isBleeper)
                return isBleeper
            }
            else -> {
                val marker = pin as StationMapPin
                owner.onPinFilter(marker, false)
                return false
            }
        }
    }

    override fun onResult(marker: Marker) {
        owner.onMarkerSelected(marker)
    }
}

package callbacks

import com.belrimex.brireza.models.MapPin
import com.belrimex.brireza.ui.home.travel.accessible_parking.AccessibleParkingFragment
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager

/**
 * Taps on single pins of a clustered map. Kind 0 is the accessible-parking map: the tapped bay or
 * sensor opens its details sheet at the map's current zoom, and the tap is consumed so the map
 * opens no info window of its own. Other kinds leave the tap to the map.
 */
class ClusterItemClickListener(
    private val kind: Int,
    private val fragment: AccessibleParkingFragment,
    private val map: GoogleMap
) : ClusterManager.OnClusterItemClickListener<ClusterItem> {

    override fun onClusterItemClick(item: ClusterItem): Boolean {
        return when (kind) {
            0 -> {
                fragment.showPinDetails(item as MapPin, map.cameraPosition.zoom)
                true
            }
            else -> false
        }
    }
}

/*
 * Once the map is ready, hands its visible region to the fragment so the selected pin card is
 * updated.
 */
package app.homeactions

import com.google.android.gms.maps.OnMapReadyCallback as OnRefreshListener
import com.google.android.gms.maps.GoogleMap
import com.belrimex.brireza.ui.home.mobility.GoFragment

class GoMapCameraListener(
    val fragment: GoFragment,
) : OnRefreshListener {

    override fun onMapReady(map: GoogleMap) {
        val region = map.projection.visibleRegion
        fragment.updateSelectedPinCard(region)
    }
}

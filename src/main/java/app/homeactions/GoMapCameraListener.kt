package app.homeactions

import app.maps.OnRefreshListener
import com.google.android.gms.internal.measurement.F1_2
import com.belrimex.brireza.ui.home.mobility.GoFragment

class GoMapCameraListener(
    val fragment: GoFragment,
) : OnRefreshListener {

    /**
     * Keeps the selected pin card in step with the region once the map is ready.
     */
    override fun onMapReady(map: F1_2) {
        val region = map.y().r()
        fragment.updateSelectedPinCard(region)
    }
}

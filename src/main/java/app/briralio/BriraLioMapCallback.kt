/*
 * Routes map taps to the fragment: a tap on empty map hides marker info, and a tap on a marker
 * shows it.
 */
package app.briralio

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.belrimex.brireza.ui.home.travel.car_parks.BriraLioFragment

class BriraLioMapCallback(
    private val fragment: BriraLioFragment
) : GoogleMap.OnMapClickListener,
    GoogleMap.OnMarkerClickListener {

    override fun onMapClick(latLng: LatLng) {
        fragment.hideMapMarkerInfo()
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        fragment.showMarkerInfo(marker)
        // Returning true consumes the tap, so the map skips its default centring and info window.
        return true
    }
}

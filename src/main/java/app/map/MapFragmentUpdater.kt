/*
 * Applies values from the map fragment's view model to the fragment and its GoogleMap, with the
 * kind chosen at construction picking the action. Kinds 0 and 5 move the camera. Kind 1 replaces
 * the selected-pin marker. Kinds 3 and 4 show or hide polygons and markers, and kind 7 toggles
 * gestures. Kinds 2 and 6 set the settings prompt flag, and a false value in kind 2 clears the pin
 * selection. The last kind turns on the my-location layer and feeds the last known location back
 * through kind 5.
 */
package app.map

import android.graphics.Bitmap
import android.location.Location
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.belrimex.brireza.ui.home.MapFragment
import app.parking.nav.fabVisible
import app.parking.nav.locationReady
import util.hasLocationPermission

// Each kind is one of the map fragment's observers and callbacks.
class MapFragmentUpdater(
    private val fragment: MapFragment,
    private val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(p0: Any?): Unit {
        when (kind) {
            0 -> {
                val position = p0 as LatLng
                MapFragment.animateToLocation(fragment, position)
            }
            1 -> {
                val bitmap = p0 as Bitmap?
                fragment.selectedMarker?.remove()
                if (bitmap == null) return
                val latLng = fragment.mapViewModel.pinLocation
                if (latLng == null) return
                val map = fragment.googleMap
                // If the map is not ready yet, selectedMarker becomes null rather than keeping the
                // removed marker.
                val marker = map?.addMarker(
                    MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                        .position(latLng)
                )
                fragment.selectedMarker = marker
            }
            2 -> {
                val granted = p0 as Boolean
                if (granted) {
                    fragment.settingsPromptEnabled = true
                    fragment.showToast()
                } else {
                    // On false, all three pieces of pin state are cleared together so no partial
                    // selection remains.
                    fragment.mapViewModel.pinLocation = null
                    fragment.mapViewModel.pinSelection.value = null
                    fragment.mapViewModel.selectedLatLng = null
                }
            }
            3 -> {
                val visible = p0 as Boolean
                for (p in fragment.polygons) {
                    p.setVisible(visible)
                }
            }
            4 -> {
                val visible = p0 as Boolean
                for (marker in fragment.markers) {
                    marker.setVisible(visible)
                }
            }
            5 -> {
                val location: Location? = p0 as Location?
                if (location == null) return
                val latLng = LatLng(location.getLatitude(), location.getLongitude())
                fragment.defaultLocation = latLng
                MapFragment.animateToLocation(fragment, latLng)
                // Set after the camera move is requested, so observers of locationReady find
                // defaultLocation already stored.
                fragment.mapViewModel.locationReady.value = true
            }
            6 -> {
                val large: Boolean = p0 as Boolean
                fragment.settingsPromptEnabled = false
                fragment.mapViewModel.fabVisible.value = large
            }
            7 -> {
                val allow = p0 as Boolean
                fragment.googleMap?.uiSettings?.setAllGesturesEnabled(allow)
            }
            else -> {
                val granted = p0 as Boolean
                // Both the view model's location switch and the activity's permission must hold; a
                // null or false switch stops here.
                if (fragment.mapViewModel.locationEnabled.value != true) return
                val activity = fragment.activity
                if (activity == null || !activity.hasLocationPermission()) return
                val map = fragment.googleMap
                if (map != null) {
                    map.setMyLocationEnabled(true)
                }
                fragment.fusedLocationClient.lastLocation
                    .addOnSuccessListener { MapFragmentUpdater(fragment, 5)(it) }
            }
        }
    }
}

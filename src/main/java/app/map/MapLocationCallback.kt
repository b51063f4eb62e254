/*
 * Handles fused location results for a screen chosen by mode. Mode 0 works on a MapFragment: it
 * stops updates after the first result, moves the map and marks the location ready. Any other mode
 * passes each fix to the offers view model as a LocationAction. Equality by fragment identity and
 * mode lets a new instance match the registered one when updates are removed.
 */
package app.map

import app.network.BaseFragment
import app.parking.nav.locationReady
import app.offers.LocationAction
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.model.LatLng
import com.belrimex.brireza.ui.home.MapFragment
import com.belrimex.brireza.ui.home.offers.OffersFragment

class MapLocationCallback(private val fragment: BaseFragment, private val mode: Int) :
    LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult) {
        when (mode) {
            0 -> {
                val mapFragment = fragment as MapFragment
                mapFragment.fusedLocationClient.removeLocationUpdates(this)
                locationResult.lastLocation?.let {
                    mapFragment.defaultLocation = LatLng(it.latitude, it.longitude)
                }
                // Runs even when lastLocation is null, so the camera then goes to the
                // defaultLocation held from before.
                MapFragment.animateToLocation(mapFragment, mapFragment.defaultLocation)
                mapFragment.mapViewModel.locationReady.value = true
            }
            else -> {
                locationResult.lastLocation?.let {
                    (fragment as OffersFragment).viewModel.handleAction(LocationAction(LatLng(it.latitude, it.longitude)))
                }
            }
        }
    }

    /**
     * Callbacks for the same screen and mode are one subscription, so a screen can stop its updates
     * (MapFragment.onPause) with a new callback of the kind it started them with.
     */
    override fun equals(other: Any?): Boolean =
        other is MapLocationCallback && other.fragment === fragment && other.mode == mode

    /**
     * Identity hash matches the === test in equals, so equal callbacks share a hash.
     */
    override fun hashCode(): Int = System.identityHashCode(fragment) * 31 + mode
}

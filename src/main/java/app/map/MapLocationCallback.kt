package app.map

import app.network.BaseFragment
import app.offers.LocationAction
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.model.LatLng
import com.belrimex.brireza.ui.home.MapFragment
import com.belrimex.brireza.ui.home.offers.OffersFragment

class MapLocationCallback(private val fragment: BaseFragment, private val mode: Int) :
    LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult) {
        // Mode 0 requires a MapFragment and any other mode an OffersFragment; the casts throw
        // otherwise.
        when (mode) {
            0 -> {
                val mapFragment = fragment as MapFragment
                // Updates stop after the first result, so mode 0 handles a single fix.
                mapFragment.fusedLocationClient.value.removeLocationUpdates(this)
                locationResult.lastLocation?.let {
                    mapFragment.defaultLocation = LatLng(it.latitude, it.longitude)
                }
                // When lastLocation is null, the map still animates to the previous
                // defaultLocation and locationReady is set.
                MapFragment.animateToLocation(mapFragment, mapFragment.defaultLocation)
                mapFragment.mapViewModel.locationReady.value = true
            }
            else -> {
                locationResult.lastLocation?.let {
                    (fragment as OffersFragment).viewModel.dispatch(LocationAction(LatLng(it.latitude, it.longitude)))
                }
            }
        }
    }
}

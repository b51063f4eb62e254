package app.parking.callbacks2

import android.location.Location
import app.briralio.BriraLioCallback
import app.network.BaseFragment
import app.vehicle.sync.CameraHelper
import com.google.android.gms.maps.model.LatLng
import com.belrimex.brireza.ui.home.travel.accessible_parking.AccessibleParkingFragment
import com.belrimex.brireza.ui.home.travel.car_parks.BriraLioFragment
import kotlin.jvm.functions.Function1

// Stores the received location on the fragment and zooms the map to it.
class LocationCameraCallback(
    private val target: BaseFragment,
    private val animate: Boolean,
    private val kind: Int
) : Function1<Location?, Unit> {

    override fun invoke(location: Location?) {
        // kind 0 treats target as an AccessibleParkingFragment and any other value as a
        // BriraLioFragment; a mismatched target throws ClassCastException.
        when (kind) {
            0 -> {
                val fragment = target as AccessibleParkingFragment
                // A null location keeps the previously stored currentLocation, so the camera still
                // moves, but to the old point.
                if (location != null) fragment.currentLocation = LatLng(location.latitude, location.longitude)
                fragment.googleMap?.let {
                    it.animateCamera(
                        CameraHelper.zoomTo(fragment.currentLocation, 15f),
                        CameraMoveCallback(fragment, animate)
                    )
                }
            }

            else -> {
                val fragment = target as BriraLioFragment
                if (location != null) {
                    fragment.defaultLocation = LatLng(location.latitude, location.longitude)
                    // Only a real fix is stored as selectedLatLng (the point car parks are
                    // ordered from); a null location leaves it unchanged.
                    fragment.parkingViewModel.selectedLatLng = fragment.defaultLocation
                }
                fragment.map?.let {
                    it.animateCamera(
                        CameraHelper.zoomTo(fragment.defaultLocation, 15f),
                        BriraLioCallback(fragment, animate)
                    )
                }
            }
        }
    }
}

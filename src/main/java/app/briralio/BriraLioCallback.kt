package app.briralio

import app.maps.ErrorDisplay
import app.parking.nav.FetchNearbyOffStreetParkingAction
import app.zalrelor.ui2.DimensionUtils
import app.zalrelor.ui2.PermissionUtils
import app.vehicle.sync.CameraHelper
import com.belrimex.brireza.ui.home.travel.car_parks.BriraLioFragment

/**
 * The two constructors differ only in argument order, and that order alone sets kind: fragment
 * first gives 1, refresh first gives 0.
 */
class BriraLioCallback : ErrorDisplay {

    private val kind: Int
    private val fragment: BriraLioFragment
    private val refresh: Boolean

    constructor(fragment: BriraLioFragment, refresh: Boolean) {
        this.kind = 1
        this.fragment = fragment
        this.refresh = refresh
    }

    constructor(refresh: Boolean, fragment: BriraLioFragment) {
        this.kind = 0
        this.refresh = refresh
        this.fragment = fragment
    }

    override fun onFinish() {
        when (kind) {
            0 -> {
                // Kind 0 refetches nearby off-street parking only when a refresh was requested and
                // location permission is granted.
                if (refresh) {
                    if (PermissionUtils.hasLocationPermission(fragment.requireContext())) {
                        // Reading the adapter fails early if it has not been set up yet
                        fragment.briraLioAdapter
                        // Throws if the fragment's view binding has already been released.
                        val binding   = fragment.binding!!
                        // Pager page 0 fetches the first type; every other page fetches the
                        // second.
                        val type      = if (binding.mainPager.currentItem == 0) "QPark"
                                        else                                   "EasyTrip"

                        fragment.hideMarkerInfo()
                        fragment.getParkingViewModel().dispatch(FetchNearbyOffStreetParkingAction(type))
                    }
                }
            }
            else -> {
                // Kind 1 applies a 300 dp value converted to pixels, then moves the camera to the
                // default location with a kind 0 callback attached.
                fragment.map?.K(DimensionUtils.dpToPx(300f).toInt())
                fragment.map?.n(
                    CameraHelper.cameraUpdateFor(fragment.defaultLocation),
                    BriraLioCallback(refresh, fragment)
                )
            }
        }
    }
}

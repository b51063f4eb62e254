/*
 * Map camera callback whose role is chosen by constructor parameter order: the (fragment, refresh)
 * form is kind 1 and the (refresh, fragment) form is kind 0. When a kind-1 callback finishes, it
 * adds bottom map padding, animates to the default location and chains a kind-0 callback with the
 * same refresh flag. When that second move finishes, the kind-0 callback fetches nearby off-street
 * parking for the current tab.
 */
package app.briralio

import com.google.android.gms.maps.GoogleMap.CancelableCallback as ErrorDisplay
import app.parking.nav.FetchNearbyOffStreetParking as FetchNearbyOffStreetParkingAction
import app.util.dpToPx
import util.hasLocationPermission
import app.vehicle.sync.CameraHelper
import com.belrimex.brireza.ui.home.travel.car_parks.BriraLioFragment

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
                if (refresh) {
                    if (fragment.requireContext().hasLocationPermission()) {
                        // Reading the adapter fails early if it has not been set up yet
                        fragment.pagerAdapter
                        val binding   = fragment.binding!!
                        // Page 0 of the main pager fetches "QPark" car parks; any other page
                        // fetches "EasyTrip".
                        val type      = if (binding.mainPager.currentItem == 0) "QPark"
                                        else                                   "EasyTrip"

                        fragment.hideMapMarkerInfo()
                        fragment.parkingViewModel.onAction(FetchNearbyOffStreetParkingAction(type))
                    }
                }
            }
            else -> {
                // 300 dp, converted to pixels, is applied as bottom padding only, so the camera
                // centres within the map area above that strip.
                fragment.map?.setPadding(0, 0, 0, dpToPx(300f).toInt())
                fragment.map?.animateCamera(
                    CameraHelper.zoomTo(fragment.defaultLocation, 15f),
                    BriraLioCallback(refresh, fragment)
                )
            }
        }
    }

    /** A camera move cut short (by a tap or a newer move) fetches nothing. */
    override fun onCancel() {
    }
}

/*
 * Runs when a map camera animation on the accessible parking fragment finishes, in two stages
 * chosen by which constructor built it. The (fragment, animate) form moves the camera once more,
 * to the fragment's currentLocation, and passes the follow-up to the (animate, fragment) form.
 * That second form posts REFRESH to the activity's nav events only when animate is true. For
 * example, a first stage built with animate false ends both stages with no REFRESH.
 */
package app.parking.callbacks2

import app.parking.nav.NavEvent
import com.belrimex.brireza.ui.MainActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import app.vehicle.sync.CameraHelper
import com.belrimex.brireza.ui.home.travel.accessible_parking.AccessibleParkingFragment

class CameraMoveCallback private constructor(
    private val fragment: AccessibleParkingFragment,
    private val animate: Boolean,
    private val kind: Int
) : GoogleMap.CancelableCallback {

    constructor(fragment: AccessibleParkingFragment, animate: Boolean) : this(fragment, animate, 1)
    constructor(animate: Boolean, fragment: AccessibleParkingFragment) : this(fragment, animate, 0)

    override fun onFinish() {
        when (kind) {
            0 -> {
                if (animate) {
                    (fragment.requireActivity() as MainActivity).viewModel.navEvents.value = NavEvent.REFRESH
                }
            }

            else -> {
                // Maps the default location to a screen point and back, then moves the camera there.
                val map = fragment.googleMap ?: return
                // The projection is read at finish time, so the screen round trip uses the camera
                // position that the previous animation has just reached.
                val projection = map.projection
                val screen = projection.toScreenLocation(fragment.currentLocation)
                val nome = projection.fromScreenLocation(screen)
                fragment.googleMap?.animateCamera(
                    CameraUpdateFactory.newLatLng(nome),
                    CameraMoveCallback(animate, fragment)
                )
            }
        }
    }

    /** A camera move cut short (by a tap or a newer move) does nothing more. */
    override fun onCancel() {
    }
}

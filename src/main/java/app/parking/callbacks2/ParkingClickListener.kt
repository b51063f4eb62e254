/*
 * One click listener class serves several controls on the accessible parking screen, with kind
 * choosing the action: reset the sheets and marker, go back, open help, or recentre on the last
 * known location. The recentre path passes animate false, so its camera callbacks finish without
 * posting REFRESH.
 */
package app.parking.callbacks2

import android.view.View
import app.map2.DelegatingCallback
import app.zalrelor.ui2.BundleSource
import androidx.navigation.fragment.NavHostFragment
import com.belrimex.brireza.ui.home.travel.accessible_parking.AccessibleParkingFragment

class ParkingClickListener(
    private val fragment: AccessibleParkingFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.resetSheetsAndMarker()

            1 -> NavHostFragment.findNavController(fragment).popBackStack()

            2 -> BundleSource.openHelp(fragment.requireActivity())

            // Requests the last known location and moves the camera there once it arrives.
            else -> fragment.locationProvider
                .lastLocation
                .addOnSuccessListener(DelegatingCallback(LocationCameraCallback(fragment, false, 0), 12))
        }
    }
}

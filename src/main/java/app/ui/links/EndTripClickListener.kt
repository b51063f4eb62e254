package app.ui.links

import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import android.view.View
import app.camera.internal.MultiTaskHandler
import app.parking.UiCallback
import com.google.android.gms.location.LocationServices
import com.belrimex.brireza.ui.home.mobility.end_trip.EndTripDialog

/**
 * One listener class serves several views, chosen by index. 0 ends the trip at the last known
 * location (UiCallback 4), 1 goes back, and any other index goes the camera route.
 */
class EndTripClickListener(val endTripDialog: EndTripDialog, index: Int) :
    View.OnClickListener {
    val id = index

    override fun onClick(view: View?) {
        if (id != 0) {
            if (id != 1) {
                // take a photo right away when the camera permission is already granted
                if (ContextCompat.checkSelfPermission(
                        endTripDialog.requireContext(),
                        "android.permission.CAMERA"
                    ) == 0
                ) {
                    endTripDialog.viewModel.dispatch(PhotoCancelled)
                } else {
                    // Without the camera permission, request it here instead of dispatching.
                    endTripDialog.permissionLauncher.launch("android.permission.CAMERA")
                }
            } else {
                NavHostFragment.findNavController(endTripDialog).popBackStack()
            }
        } else {
            val customs = LocationServices.getFusedLocationProviderClient(endTripDialog.requireActivity()).lastLocation
            customs.addOnSuccessListener(MultiTaskHandler(UiCallback(endTripDialog, 4), 14))
        }
    }
}

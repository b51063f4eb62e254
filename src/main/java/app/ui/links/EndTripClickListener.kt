package app.ui.links

import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import android.view.View
import app.camera.internal.MultiTaskHandler
import app.parking.UiCallback
import com.belrimex.brireza.ui.home.mobility.end_trip.EndTripDialog

/**
 * One listener class serves several views, chosen by index. 0 runs a customs task, 1 calls q() on
 * the S4_2 result, and any other index goes the camera route.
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
                    endTripDialog.getViewModel().dispatch(PhotoCancelled)
                } else {
                    // Without the camera permission, request it here instead of dispatching.
                    endTripDialog.permissionLauncher.launch("android.permission.CAMERA")
                }
            } else {
                NavHostFragment.findNavController(endTripDialog).popBackStack()
            }
        } else {
            val customs = endTripDialog.customs.d()
            customs.p(MultiTaskHandler(UiCallback(endTripDialog, 4), 14))
        }
    }
}

package app.ui.links

import com.belrimex.brireza.ui.home.mobility.end_trip.EndTripDialog

/**
 * Index 0 returns the dialog's view-model factory; any other index its fused location client.
 */
class EndTripDialogProvider(val endTripDialog: EndTripDialog, index: Int) : () -> Any {
    val id = index
    
    override fun invoke(): Any {
        if (id != 0) {
            return com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(endTripDialog.requireContext())
        }
        return endTripDialog.defaultViewModelProviderFactory
    }
}

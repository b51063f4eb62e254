package app.ui.links

import com.belrimex.brireza.ui.home.mobility.end_trip.EndTripDialog

/**
 * Index 0 returns the dialog's view-model factory; any other index calls s5.d_2.a.
 */
class EndTripDialogProvider(val endTripDialog: EndTripDialog, index: Int) : () -> Any {
    val id = index
    
    override fun invoke(): Any {
        if (id != 0) {
            return s5.d_2.a(endTripDialog.requireContext())
        }
        return endTripDialog.viewModelFactory
    }
}

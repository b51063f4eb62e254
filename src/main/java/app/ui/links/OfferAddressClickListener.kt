package app.ui.links

import android.view.View
import app.map2.OfferDetailFragment
import app.parking.DialogClickListener
import com.belrimex.brireza.models.Location
import com.belrimex.brireza.models.LocationItem
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder

/**
 * A tap on the address of a place in the offers map's detail sheet (UiEventHandler 7, kind 12):
 * asks whether to open the place, as the offer sheet's location rows do (OfferDetailCallback 1);
 * only the address and position of [location] are carried over.
 */
class OfferAddressClickListener(
    private val kind: Int,
    private val fragment: OfferDetailFragment,
    private val location: Location
) : View.OnClickListener {

    override fun onClick(view: View) {
        val context = fragment.requireContext()
        val item = LocationItem("", location.address, null)
        item.latLng = location.latLng
        val builder = AlertDialogBuilder(context)
        builder.setTitle(2131951895)
        builder.setMessage(2131951894)
        builder.setPositiveButton(2131951893, DialogClickListener(0, item, context))
        // The null listener means the negative button just dismisses the dialog.
        builder.setNegativeButton(2131951803, null)
        builder.show()
    }
}

package app.databinding

import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import com.belrimex.brireza.ui.view.BrireZaField
import com.belrimex.brireza.ui.view.ParkingHeaderView
import com.google.android.material.button.MaterialButton

/**
 * Views of the plate-details dialog (VehicleDetailsDialogFragment), bound by the fragment after it
 * has checked each one: the save button, the five read-only detail fields, the vehicle picture,
 * the header with its cancel button and the scrolling content.
 */
class FragmentVehicleDetailsBinding(
    private val rootView: FrameLayout,
    val btnSaveDetails: MaterialButton,
    val fieldBodyType: BrireZaField,
    val fieldColour: BrireZaField,
    val fieldMake: BrireZaField,
    val fieldModel: BrireZaField,
    val fieldReg: BrireZaField,
    val imgVehicleLarge: AppCompatImageView,
    val headerView: ParkingHeaderView,
    val svContent: ScrollView
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}

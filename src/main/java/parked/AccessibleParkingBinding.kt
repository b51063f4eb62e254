package parked

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/**
 * Views of ParkedFragment's layout (fragment_parked), in its lookup order: the action button, the
 * expiry group, the vehicle icon, the expiry date (text_date), the expiry title, the expiry time,
 * the product, the zone name, the vehicle name and the plate. [kind] is the layout's number among
 * the bindings of this shape.
 */
class AccessibleParkingBinding(
    val rootView: ConstraintLayout,
    val actionButton: MaterialButton,
    val groupDateTime: Group,
    val vehicleIcon: AppCompatImageView,
    val expiryEndDate: AppCompatTextView,
    val expiryTitle: AppCompatTextView,
    val expiryStartDate: AppCompatTextView,
    val tvProduct: AppCompatTextView,
    val zoneName: AppCompatTextView,
    val vehicleName: AppCompatTextView,
    val vehicleReg: AppCompatTextView,
    val kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}

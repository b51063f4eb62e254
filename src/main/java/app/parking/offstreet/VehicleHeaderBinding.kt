package app.parking.offstreet

import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * The vehicle header of the off-street tag form: the vehicle's [vehicleName] and [vehicleReg],
 * and the [actionButton] (a chevron) that opens the vehicle picker. [kind] is the layout's number
 * among the bindings of this shape.
 */
class VehicleHeaderBinding(
    val rootLayout: ConstraintLayout,
    val actionButton: AppCompatImageButton,
    val vehicleName: AppCompatTextView,
    val vehicleReg: AppCompatTextView,
    val kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}

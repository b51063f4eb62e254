package app.parking.qpark

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.bridge.ToolbarBinding
import com.google.android.material.button.MaterialButton

/**
 * Views of QParkVehiclesActivity's layout: the add-vehicle [button], the [vehiclesList], the
 * [toolbar] and the underlined [actionText] link. [kind] is the layout's number among the bindings
 * of this shape.
 */
class QParkVehiclesBinding(
    val rootLayout: ConstraintLayout,
    val button: MaterialButton,
    val vehiclesList: RecyclerView,
    val toolbar: ToolbarBinding,
    val actionText: TextView,
    val kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}

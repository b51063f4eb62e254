package databinding

import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.belrimex.brireza.ui.view.BrireZaField
import com.google.android.material.button.MaterialButton

/**
 * Views of the add-vehicle layout that AddVehicleActivity binds after checking each required view:
 * the submit [button], the plate [field] and the label [field1].
 */
class ActivityAddVehicleBinding(
    private val rootView: LinearLayout,
    val button: MaterialButton,
    val field: BrireZaField,
    val field1: BrireZaField
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}

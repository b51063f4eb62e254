package databinding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.bridge.IncludeCardBinding
import app.bridge.TaggedHolder
import com.belrimex.brireza.ui.view.EasyTripCardView
import com.google.android.material.button.MaterialButton

/**
 * Views of layout off_street_parking, the EasyTrip page of the car park screen (EasyTripFragment):
 * its [button], the default vehicle card ([includeCard]), the three card containers ([layout],
 * [layout1], [layout2]), the two EasyTrip cards, the four state groups, the tag options include
 * ([taggedHolder]), the nearby car park list ([recycler]) and its texts. [kind] is the layout's
 * number among the bindings of this shape.
 */
class OffStreetParkingBinding(
    val topLayoutRoot: NestedScrollView,
    val button: MaterialButton,
    val includeCard: IncludeCardBinding,
    val layout: ConstraintLayout,
    val layout1: ConstraintLayout,
    val layout2: ConstraintLayout,
    val firstCard: EasyTripCardView,
    val secondCard: EasyTripCardView,
    val group: Group,
    val group1: Group,
    val group2: Group,
    val group3: Group,
    val taggedHolder: TaggedHolder,
    val recycler: RecyclerView,
    val labelText: TextView,
    val cancelText: TextView,
    val hintText: TextView,
    val primaryAction: TextView,
    val helpText: TextView,
    val kind: Int
) : ViewBinding {
    override fun getRoot(): View = topLayoutRoot
}

package app.parking.qpark

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.belrimex.brireza.ui.view.BrireZaCell
import com.belrimex.brireza.ui.view.OffStreetParkingCardView

/**
 * Views of OffStreetParkingQParkActivity's layout that it keeps: the vehicles [cell], the Q-Park
 * [card] and the info [text]. [kind] is the layout's number among the bindings of this shape.
 */
class OffStreetParkingQParkBinding(
    val rootLayout: ConstraintLayout,
    val cell: BrireZaCell,
    val card: OffStreetParkingCardView,
    val text: TextView,
    val kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}

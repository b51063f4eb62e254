package app.parking.offstreet

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.belrimex.brireza.ui.view.BrireZaCell
import com.google.android.material.button.MaterialButton

/**
 * Views of BrireZaListFragment's layout: the [tagCell] that opens the car park locations, the
 * [addButton] for another tag and the [recyclerView] of the user's tags. [kind] is the layout's
 * number among the bindings of this shape.
 */
class BrireZaListBinding(
    val rootLayout: RelativeLayout,
    val tagCell: BrireZaCell,
    val addButton: MaterialButton,
    val recyclerView: RecyclerView,
    val kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}

package app.parking.offstreet

import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import com.belrimex.brireza.ui.view.BrireZaCell
import com.belrimex.brireza.ui.view.BrireZaField

/**
 * The tag-number cells of the off-street tag form (BaseBrireZaFragment): the [tagCell] and the
 * four fields that each take one part of the tag number. [kind] is the layout's number among the
 * bindings of this shape.
 */
class TagCellsBinding(
    val rootLayout: LinearLayoutCompat,
    val tagCell: BrireZaCell,
    val firstPartField: BrireZaField,
    val secondPartField: BrireZaField,
    val thirdPartField: BrireZaField,
    val fourthPartField: BrireZaField,
    val kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}

package widgets

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Binding of the call-to-action card on the mobility map (view_cta_card in fragment_go): the
 * [card] itself. [kind] is the layout's number among the bindings that share this shape.
 */
class MapCardHolder(
    val card: View,
    val kind: Int
) : ViewBinding {
    override fun getRoot(): View = card
}

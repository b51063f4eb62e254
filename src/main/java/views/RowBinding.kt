package views

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Binding of a list row: the tappable [container], the [card] whose background shows the row's
 * place in the list, the [snippet] text and the [divider] under it (ui.tags.MapPinAdapter).
 * [kind] is the layout's number among the bindings that share this shape.
 */
class RowBinding(
    val container: View,
    val card: View,
    val snippet: View,
    val divider: View,
    val kind: Int
) : ViewBinding {
    override fun getRoot(): View = container
}

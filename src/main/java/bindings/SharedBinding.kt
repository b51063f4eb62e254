package bindings

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Binding of a row made of a root layout with an icon and a label, as the travel-service list
 * (ui.tags.ServiceTypeAdapter) builds it: [primary] is the root, [secondary] the icon and [extra]
 * the label. [kind] is the layout's number among the bindings that share this shape.
 */
class SharedBinding(
    val primary: View,
    val secondary: View,
    val extra: View,
    val kind: Int
) : ViewBinding {
    override fun getRoot(): View = primary
}

package bindings

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Binding of a list row with one bound view, told apart by [kind]: 21 is the offer-location row
 * (item_location), whose [addressText] shows the address. The last constructor argument only told
 * the merged constructors apart and is not kept.
 */
class TaggedBinding(
    @JvmField val kind: Int,
    private val rootView: View,
    @JvmField val addressText: Any?,
    @Suppress("UNUSED_PARAMETER") marker: Boolean,
) : ViewBinding {

    override fun getRoot(): View = rootView
}

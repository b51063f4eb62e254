package app.interop

import android.view.View
import app.owner.OwnerView

/**
 * The focus group around a view embedded in Compose: the view, the Compose host it sits in, and
 * the child of the view that had focus last (kept so that focus leaving the view downwards can
 * search from it).
 */
class FocusGroupNode(
    val embeddedView: View,
    val owner: OwnerView,
) {
    var lastFocusedView: View? = null
}

package app.zalrelor.ui2

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * The child-view lookup of the bindings: the first view under [rootView] (not the root itself)
 * with the given id, or null. The three names are the ones the bindings call it by.
 */
object ViewFinder {
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun findChild(rootView: View, id: Int): View? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun findViewOrNull(rootView: View, id: Int): View? = ViewBindings.findChildViewById(rootView, id)
}

package app.zalrelor.ui2

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * The direct or nested child of [rootView] with the given [id], or null when the layout has none;
 * the screens that bind their views by hand check each required child with it.
 */
fun findChildViewById(rootView: View, id: Int): View? = ViewBindings.findChildViewById<View>(rootView, id)

package app.bridge

import android.view.View
import androidx.viewbinding.ViewBinding

/** Binding of an included layout that has no views of its own to look up, such as a divider. */
class IncludedViewBinder private constructor(private val rootView: View) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): IncludedViewBinder = IncludedViewBinder(view)
    }
}

package viewbinding

import android.view.View
import androidx.viewbinding.ViewBinding

/** A view binding whose root is read through [root]. */
interface LayoutBinding : ViewBinding {
    fun root(): View

    override fun getRoot(): View = root()
}

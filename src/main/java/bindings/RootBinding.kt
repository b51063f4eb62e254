package bindings

import android.view.View

/** A screen binding read through its root view. */
interface RootBinding {
    fun getView(): View
}

package app.zalrelor.ui2

import android.view.View

/** Gives the view shown for a map marker's info window. */
interface MarkerView {
    fun getView(): View
}

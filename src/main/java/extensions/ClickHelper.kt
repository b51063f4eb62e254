package extensions

import android.view.View
import app.zalrelor.ui2.ButtonExtensions

/** Click listeners that drop repeated taps, so one tap starts one action (e.g. one payment). */
object ClickHelper {

    /** Sets [listener] on [view]; taps that follow an accepted tap too closely are dropped. */
    @JvmStatic
    fun setSafeClickListener(view: View, listener: View.OnClickListener) {
        ButtonExtensions.setOnClick(view) { listener.onClick(it) }
    }
}

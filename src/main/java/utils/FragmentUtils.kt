package utils

import androidx.fragment.app.Fragment
import app.zalrelor.ui2.ButtonExtensions

/** Helpers a screen calls on itself (GoFragment). */
object FragmentUtils {

    /** Hides the soft keyboard of [fragment]'s window; a fragment without a view has none open. */
    fun hideKeyboard(fragment: Fragment) {
        val view = fragment.view ?: return
        ButtonExtensions.hideKeyboard(view)
    }
}

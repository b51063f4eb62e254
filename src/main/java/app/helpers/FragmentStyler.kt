package app.helpers

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Colours the status bar for a fragment's screen: the window of the activity that hosts it takes
 * the colour resource [colorRes]. [mask] is the default-arguments mask of the call it stands for
 * (2: the window is the fragment's activity's); it changes nothing here.
 */
object FragmentStyler {

    fun applyColor(colorRes: Int, @Suppress("UNUSED_PARAMETER") mask: Int, fragment: Fragment) {
        val activity = fragment.activity ?: return
        activity.window?.statusBarColor = ContextCompat.getColor(activity, colorRes)
    }
}

package util

import androidx.fragment.app.Fragment
import app.helpers.FragmentStyler

/**
 * Colours the status bar of a fragment's screen with the colour resource [colorRes]; [mask] is
 * the default-arguments mask of the call it stands for (see FragmentStyler).
 */
object StatusBar {

    fun setColor(colorRes: Int, mask: Int, fragment: Fragment) {
        FragmentStyler.applyColor(colorRes, mask, fragment)
    }
}

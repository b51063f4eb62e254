package utils

import android.graphics.Rect
import android.view.View
import app.zalrelor.ui2.ButtonExtensions
import com.belrimex.brireza.ui.MainActivity
import host.HomeScreenHost

/** View helpers of the home screens' parking panel. */
object ViewUtils {

    /**
     * Shows or hides the location call-to-action card of the home screen host; a shown card runs
     * [onClick] when its button is tapped.
     */
    fun setLocationPrompt(host: HomeScreenHost, visible: Boolean, onClick: () -> Unit = {}) {
        (host as MainActivity).showCtaCard(onClick, visible)
    }

    /** The bounds of [view] in its window's coordinates. */
    fun captureBounds(view: View): Rect {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        return Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
    }

    /** A click listener that ignores a second tap that follows the first too closely. */
    fun setOnSafeClickListener(view: View, action: (View) -> Unit) {
        ButtonExtensions.setOnClick(view, action)
    }
}

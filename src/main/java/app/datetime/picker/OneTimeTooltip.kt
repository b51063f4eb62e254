/*
 * Limits an AnchoredSpotlightPopup to one showing per message key, with a boolean under that key
 * in the tooltip SharedPreferences file. The key is marked in inflateContent before the popup
 * inflates. Any later instance for that key then skips the layout listener and stays hidden.
 */
package app.datetime.picker

import android.content.SharedPreferences
import android.view.View

class OneTimeTooltip(
    private val anchorView: View,
    messageKey: String,
    gravity: Int
) : AnchoredSpotlightPopup(anchorView, messageKey, gravity, true, 0, false) {

    /** Shown below its anchor. */
    constructor(anchorView: View, messageKey: String) : this(anchorView, messageKey, android.view.Gravity.BOTTOM)

    init {
        // Only show the tooltip until it has been shown once for this key.
        val context = anchorView.context
        val hasLaunched: Boolean = context
            .getSharedPreferences("com.belrimex.brireza.tooltip", 0)
            .getBoolean(messageKey, false)
        if (!hasLaunched) {
            anchorView.viewTreeObserver.addOnGlobalLayoutListener(this)
        }

    }

    override fun inflateContent() {
        val context = anchorView.context
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences("com.belrimex.brireza.tooltip", 0)
        sharedPreferences.edit().run {
            putBoolean(messageKey, true)
            // apply writes to disk in the background but updates the in-memory value at once, so
            // an instance created right after already reads true.
            apply()
            super.inflateContent()
        }
    }

    companion object {
        const val DEFAULT_OFFSET: Int = 0
    }
}

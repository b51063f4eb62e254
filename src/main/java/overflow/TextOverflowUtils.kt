package overflow

import androidx.compose.ui.text.style.TextOverflow

object TextOverflowUtils {

    /**
     * Whether [overflow] is the one with this number: 1 Clip, 2 Ellipsis, 3 Visible,
     * 4 StartEllipsis, 5 MiddleEllipsis.
     */
    fun matches(overflow: TextOverflow, value: Int): Boolean = when (value) {
        1 -> overflow == TextOverflow.Clip
        2 -> overflow == TextOverflow.Ellipsis
        3 -> overflow == TextOverflow.Visible
        4 -> overflow == TextOverflow.StartEllipsis
        5 -> overflow == TextOverflow.MiddleEllipsis
        else -> false
    }
}

package di

import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import measure.PixelUtils

/** The constraints a text paragraph is laid out with, from the constraints its node was given. */
object LayoutConstraints {

    /**
     * Width only limits the text when it wraps or ends in an ellipsis; otherwise it is laid out
     * unbounded. Fixed widths stay; else the text's own widest line, coerced into the range. The
     * height is bounded by the given maximum only.
     */
    fun finalConstraints(constraints: Constraints, softWrap: Boolean, overflow: TextOverflow, maxIntrinsicWidth: Float): Constraints {
        val widthMatters = softWrap || overflow == TextOverflow.Ellipsis
        val maxWidth = if (widthMatters && constraints.hasBoundedWidth) constraints.maxWidth else Constraints.Infinity
        val width = if (constraints.minWidth == maxWidth) {
            maxWidth
        } else {
            PixelUtils.toIntPx(maxIntrinsicWidth).coerceIn(constraints.minWidth, maxWidth)
        }
        return Constraints.fitPrioritizingWidth(0, width, 0, constraints.maxHeight)
    }
}

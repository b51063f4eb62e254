/*
 * Adapts a horizontal BiasAlignment into a CrossAxisAlignment. The offset it returns places a
 * zero-size point within the given size, and that point is mirrored for right-to-left layout.
 */
package ui.layout

import androidx.compose.ui.BiasAlignment.Horizontal as HorizontalAlignment
import androidx.compose.ui.unit.LayoutDirection

class HorizontalCrossAxisAlignment(
    val horizontal: HorizontalAlignment
) : CrossAxisAlignment() {
    /**
     * Example: with bias 0 and size 100 the result is 50; with bias -1 the result is 0 in
     * left-to-right layout and 100 in right-to-left layout.
     */
    override fun align(size: Int, layoutDirection: LayoutDirection) =
        horizontal.align(0, size, layoutDirection)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is HorizontalCrossAxisAlignment) {
            return false
        }
        return horizontal == other.horizontal
    }

    override fun hashCode(): Int = horizontal.bias.hashCode()

    override fun toString(): String =
        "HorizontalCrossAxisAlignment(horizontal=$horizontal)"
}

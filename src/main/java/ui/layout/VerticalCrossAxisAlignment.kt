/*
 * Adapts a vertical BiasAlignment into a CrossAxisAlignment; the offset places a zero-size point
 * within the given size.
 */
package ui.layout

import androidx.compose.ui.BiasAlignment.Vertical as VerticalAlignment
import androidx.compose.ui.unit.LayoutDirection

class VerticalCrossAxisAlignment(
    val vertical: VerticalAlignment
) : CrossAxisAlignment() {
    /**
     * layoutDirection is ignored because vertical bias does not mirror; for example, bias 1 with
     * size 80 gives 80.
     */
    override fun align(size: Int, layoutDirection: LayoutDirection) = vertical.align(0, size)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is VerticalCrossAxisAlignment) {
            return false
        }
        return vertical == other.vertical
    }

    override fun hashCode(): Int = vertical.bias.hashCode()

    override fun toString(): String = "VerticalCrossAxisAlignment(vertical=$vertical)"
}

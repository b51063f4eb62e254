/*
 * Combines two IntrinsicSize values into one whose every side is the first value minus the second,
 * never below zero. The Density and LayoutDirection arguments are passed unchanged to both
 * operands.
 */
package ui.layout

import androidx.compose.foundation.layout.WindowInsets as IntrinsicSize
import androidx.compose.ui.unit.Density as IntrinsicConstraints
import androidx.compose.ui.unit.LayoutDirection

class SizeDifference(
    val first: IntrinsicSize,
    val second: IntrinsicSize
) : IntrinsicSize {
    /**
     * Example: tops of 40 and 10 give 30; tops of 40 and 50 give 0 rather than -10.
     */
    override fun getTop(constraints: IntrinsicConstraints) =
        (first.getTop(constraints) - second.getTop(constraints))
            .coerceAtLeast(0)

    override fun getBottom(constraints: IntrinsicConstraints) =
        (first.getBottom(constraints) - second.getBottom(constraints))
            .coerceAtLeast(0)

    /**
     * Both operands get the same layoutDirection, so the subtraction is taken between matching
     * sides.
     */
    override fun getLeft(
        constraints: IntrinsicConstraints,
        layoutDirection: LayoutDirection
    ) = (
        first.getLeft(constraints, layoutDirection) -
            second.getLeft(constraints, layoutDirection)
        ).coerceAtLeast(0)

    override fun getRight(
        constraints: IntrinsicConstraints,
        layoutDirection: LayoutDirection
    ) = (
        first.getRight(constraints, layoutDirection) -
            second.getRight(constraints, layoutDirection)
        ).coerceAtLeast(0)

    /**
     * Equality is by operands and their order: a - b does not equal b - a.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is SizeDifference) {
            return false
        }
        return other.first == first && other.second == second
    }

    override fun hashCode(): Int {
        var result = first.hashCode()
        result = 31 * result + second.hashCode()
        return result
    }

    /**
     * Renders the pair as "(first - second)", so nested differences print as nested parentheses.
     */
    override fun toString(): String {
        return "($first - $second)"
    }
}

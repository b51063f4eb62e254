package ui.layout

import unit.IntrinsicConstraints
import unit.LayoutDirection

/**
 * Each intrinsic of first minus the same intrinsic of second, computed per dimension and floored
 * at 0. Example: 120 - 150 gives 0, not -30.
 */
class SizeDifference(
    val first: IntrinsicSize,
    val second: IntrinsicSize
) : IntrinsicSize {
    override fun minIntrinsicWidth(constraints: IntrinsicConstraints) =
        (first.minIntrinsicWidth(constraints) - second.minIntrinsicWidth(constraints))
            .coerceAtLeast(0)

    override fun maxIntrinsicWidth(constraints: IntrinsicConstraints) =
        (first.maxIntrinsicWidth(constraints) - second.maxIntrinsicWidth(constraints))
            .coerceAtLeast(0)

    override fun minIntrinsicHeight(
        constraints: IntrinsicConstraints,
        layoutDirection: LayoutDirection
    ) = (
        first.minIntrinsicHeight(constraints, layoutDirection) -
            second.minIntrinsicHeight(constraints, layoutDirection)
        ).coerceAtLeast(0)

    override fun maxIntrinsicHeight(
        constraints: IntrinsicConstraints,
        layoutDirection: LayoutDirection
    ) = (
        first.maxIntrinsicHeight(constraints, layoutDirection) -
            second.maxIntrinsicHeight(constraints, layoutDirection)
        ).coerceAtLeast(0)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is SizeDifference) {
            return false
        }
        // Order matters: (a - b) does not equal (b - a).
        return other.first == first && other.second == second
    }

    override fun hashCode(): Int {
        var result = first.hashCode()
        result = 31 * result + second.hashCode()
        return result
    }

    override fun toString(): String {
        return "($first - $second)"
    }
}

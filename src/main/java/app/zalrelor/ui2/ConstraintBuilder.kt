package app.zalrelor.ui2

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.constrain

/** Layout constraints as the text layout caches build and apply them. */
object ConstraintBuilder {

    fun create(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Constraints =
        Constraints(minWidth, maxWidth, minHeight, maxHeight)

    /** The same as [create]; the caches use it for their "nothing laid out yet" value. */
    fun pack(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Constraints =
        create(minWidth, maxWidth, minHeight, maxHeight)

    /**
     * [size] is packed by PackUtils.packInts (width high, height low); the result is that size
     * coerced into [constraints].
     */
    fun constrain(constraints: Constraints, size: Long): IntSize =
        constraints.constrain(IntSize((size shr 32).toInt(), (size and 0xffffffffL).toInt()))
}

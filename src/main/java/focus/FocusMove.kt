package focus

/**
 * A Compose focus-search direction, boxed as the focus callbacks receive it: 1 next, 2 previous,
 * 3 left, 4 right, 5 up, 6 down, 7 enter, 8 exit.
 */
class FocusMove(val value: Int) {

    override fun equals(other: Any?): Boolean = other is FocusMove && other.value == value

    override fun hashCode(): Int = value

    override fun toString(): String = "FocusMove(value=$value)"

    companion object {
        /** Whether two direction values name the same direction. */
        fun isSame(direction: Int, other: Int): Boolean = direction == other
    }
}

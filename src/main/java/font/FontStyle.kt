package font

/** The font style as the typeface code passes it, a plain int: 0 upright, 1 italic. */
object FontStyle {
    /** True when [style] is the style [value]. */
    fun hasFlag(style: Int, value: Int): Boolean = style == value
}

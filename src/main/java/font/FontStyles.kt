package font

/** Style checks of the pre-API 28 typeface code; the styles are those of [FontStyle]. */
object FontStyles {
    /** True when [style] is the style [value]. */
    fun matches(style: Int, value: Int): Boolean = FontStyle.hasFlag(style, value)
}

package textlayout

/**
 * A density and its font scale packed into one Long key: the density's Float bits in the high 32
 * bits and the font scale's in the low 32, so the layout caches see a change of either with one
 * comparison (ParagraphLayoutCache.toString unpacks them the same way).
 */
object ActiveStateDone {

    fun of(density: Float, fontScale: Float): Long =
        (density.toRawBits().toLong() shl 32) or (fontScale.toRawBits().toLong() and 0xffffffffL)

    /** The key of no density yet: both halves NaN, which no real density packs to. */
    val unspecified: Long = of(Float.NaN, Float.NaN)
}

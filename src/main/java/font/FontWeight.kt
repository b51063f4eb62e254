package font

/**
 * FontWeight describes the stroke width of the font's strokes.
 */
data class FontWeight(val weight: Int) : Comparable<FontWeight> {

    init {
        require(weight in 1..1000) {
            "Font weight can be in range [1, 1000]. Current value: $weight"
        }
    }

    override operator fun compareTo(other: FontWeight) = this.weight.compareTo(other.weight)

    companion object {
        /** Create a [FontWeight] with the weight of 400, a normal/regular weight */
        val Normal = FontWeight(400)

        /** Create a [FontWeight] with the weight of 500 */
        val Medium = FontWeight(500)

        /** Create a [FontWeight] with the weight of 600 */
        val SemiBold = FontWeight(600)

        /** Create a [FontWeight] with the weight of 700 */
        val Bold = FontWeight(700)

        /** The weights from 100 to 900 in steps of 100, in ascending order. */
        val AllWeights = listOf(
            FontWeight(100),
            FontWeight(200),
            FontWeight(300),
            Normal,
            Medium,
            SemiBold,
            Bold,
            FontWeight(800),
            FontWeight(900)
        )
    }
}

package converters

/**
 * The type converter of BrireZaDb for id lists: a list of ints is stored as one text column of
 * comma-joined ids ([3, 7] is "3,7", an empty list is ""), the form the insert adapters bind.
 */
class ListConverters {

    fun fromList(ids: List<Int>): String = ids.joinToString(",")

    companion object {
        /** "3,7" gives [3, 7]; an empty or null text gives an empty list. */
        @JvmStatic
        fun toList(text: String?): List<Int> =
            if (text.isNullOrEmpty()) emptyList() else text.split(",").map { it.trim().toInt() }
    }
}

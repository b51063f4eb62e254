package app.measurement

/** Reads a consent answer from its one-character code. */
object MapStateParser {
    /** '+' is the policy default, '0' denied, '1' granted; anything else is not set. */
    @JvmStatic
    fun fromChar(code: Char): MapState = when (code) {
        '+' -> MapState.POLICY
        '0' -> MapState.DENIED
        '1' -> MapState.GRANTED
        else -> MapState.UNINITIALIZED
    }
}

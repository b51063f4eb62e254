package app.text

/**
 * Text checks in the argument order the callers use; each does what the Kotlin string function of
 * the same name does.
 */
object StringUtils {

    /** True when the text is empty or only whitespace. */
    @JvmStatic
    fun isBlank(text: CharSequence): Boolean = text.isBlank()

    /** The text without leading and trailing whitespace. */
    @JvmStatic
    fun trim(text: CharSequence): CharSequence = text.trim()

    /** True when [text] starts with [prefix]. */
    @JvmStatic
    fun startsWith(prefix: Char, text: CharSequence): Boolean = text.startsWith(prefix)

    /** The part of [text] after the last [delimiter], or [missing] when there is none. */
    @JvmStatic
    fun substringAfterLast(delimiter: Char, text: String, missing: String): String =
        text.substringAfterLast(delimiter, missing)

    /** The characters of [text] in [range]. */
    @JvmStatic
    fun substring(text: String, range: IntRange): String = text.substring(range)
}

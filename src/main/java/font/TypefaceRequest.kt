package font

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis

/**
 * A request to create a Typeface with the given font and options.
 *
 * @param fontFamily The [FontFamily] to load
 * @param fontWeight The target [FontWeight] to use when matching fonts.
 * @param fontStyle The desired [FontStyle] to use.
 * @param fontSynthesis Controls which types of synthesis are allowed
 * @param resourceLoaderCacheKey The cache key of the resource loader used to load this font.
 */
data class TypefaceRequest(
    val fontFamily: FontFamily?,
    val fontWeight: FontWeight,
    val fontStyle: FontStyle,
    val fontSynthesis: FontSynthesis,
    val resourceLoaderCacheKey: Any?
) {
    override fun toString(): String {
        return "TypefaceRequest(" +
                "fontFamily=$fontFamily, " +
                "fontWeight=$fontWeight, " +
                "fontStyle=${
                    when (fontStyle) {
                        FontStyle.Normal -> "Normal"
                        FontStyle.Italic -> "Italic"
                        else -> "Invalid"
                    }
                }, " +
                "fontSynthesis=$fontSynthesis, " +
                "resourceLoaderCacheKey=$resourceLoaderCacheKey)"
    }
}

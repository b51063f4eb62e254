package font

import android.graphics.Typeface
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/**
 * Makes the platform typefaces that text is drawn with, for a weight and a style (0 upright,
 * 1 italic): one of a generic family (sans-serif and its weights), or of the default family.
 * CompatHelper does it the API 28 way, CompatSupport the older way.
 */
interface FontProvider {
    fun createFamilyTypeface(family: FontFamily, weight: FontWeight, italic: Int): Typeface?

    fun createDefaultTypeface(weight: FontWeight, italic: Int): Typeface
}

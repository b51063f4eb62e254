package measure

import kotlin.math.ceil
import kotlin.math.roundToInt

object PixelUtils {

    /** A text measure in pixels rounded up to whole pixels, so no glyph is cut off. */
    fun toIntPx(value: Float): Int = ceil(value).roundToInt()
}

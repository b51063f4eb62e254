package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

/**
 * Builds the text styles of [TextStyles] for Java, which cannot call TextStyle's constructor itself
 * (its font size is a Kotlin value class).
 */
object TextStyleFactory {

    /**
     * A style with only the font size and, when not null, the font weight set. [fontSize] is packed
     * as FloatPackUtils packs it: the unit in bits 32 to 39 (1 = sp, 2 = em), the float bits below.
     */
    @JvmStatic
    fun textStyle(fontSize: Long, fontWeight: FontWeight?): TextStyle =
        TextStyle(fontSize = unpack(fontSize), fontWeight = fontWeight)

    private fun unpack(packed: Long): TextUnit {
        val value = Float.fromBits(packed.toInt())
        return when (packed and 0xff00000000L) {
            0x100000000L -> TextUnit(value, TextUnitType.Sp)
            0x200000000L -> TextUnit(value, TextUnitType.Em)
            else -> TextUnit.Unspecified
        }
    }
}

package di

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.unit.LayoutDirection

/** A text style with every unset attribute filled with its default for the layout direction. */
object StyleResolver {

    fun resolveDefaults(style: TextStyle, direction: LayoutDirection?): TextStyle =
        androidx.compose.ui.text.resolveDefaults(style, requireNotNull(direction) { "layout direction not known yet" })
}

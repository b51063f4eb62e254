// Stand-in for Compose foundation's internal TextLayoutResultProxy: the laid-out text of a text field and
// the height of the part of it that is visible, which page moves jump by.
package keyinput

import androidx.compose.ui.text.TextLayoutResult

class TextLayoutProxy(
    val value: TextLayoutResult,
    val visibleHeight: Float
)

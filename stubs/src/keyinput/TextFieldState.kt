// Stand-in for Compose foundation's internal LegacyTextFieldState, with only what key input uses: the edit
// processor the typed text and edits go through, and the last layout of the field.
package keyinput

import androidx.compose.ui.text.input.EditProcessor

class TextFieldState(val processor: EditProcessor = EditProcessor()) {

    /** Set by the field each time it is laid out; null until the first layout. */
    var layout: TextLayoutProxy? = null

    fun layoutResult(): TextLayoutProxy? = layout
}

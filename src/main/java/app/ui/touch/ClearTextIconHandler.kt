package app.ui.touch

import android.widget.EditText

/** The clear-text end icon of an input field: a tap empties [editText] (ClickRouter 20). */
interface ClearTextIconHandler {

    /** The field the icon belongs to; null until the field is attached. */
    val editText: EditText?

    /** Shows or hides the icon for the field's current text and focus. */
    fun refreshIconState()
}

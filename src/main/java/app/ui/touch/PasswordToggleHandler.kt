package app.ui.touch

import android.widget.EditText

/** The password-toggle end icon of an input field: a tap masks or shows [editText] (ClickRouter 22). */
interface PasswordToggleHandler {

    /** The field the icon belongs to; null until the field is attached. */
    val editText: EditText?

    /** Redraws the icon for the masked or visible state. */
    fun refreshIconState()
}

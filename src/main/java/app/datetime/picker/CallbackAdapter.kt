/*
 * Forwards a focus flag or text to one callback through an unchecked cast, so T must match the
 * type of value passed.
 */
package app.datetime.picker

import androidx.compose.ui.focus.FocusState

internal class CallbackAdapter<T>(
    private val callback: (T) -> Unit
) {
    fun setFocusState(focusState: FocusState) {
        callback(focusState.isFocused as T)
    }

    fun setText(text: String) {
        callback(text as T)
    }
}

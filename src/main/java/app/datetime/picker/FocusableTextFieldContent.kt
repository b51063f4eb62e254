/*
 * Passes every argument by name to FocusableTextField. Focus is driven by the supplied requester
 * and manager. Text and focus changes come back only through onValueChanged and onFocusChanged, so
 * the caller holds the value state.
 */
package app.datetime.picker

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import app.zalrelor.ui2.FocusableTextField

@Composable
internal fun FocusableTextFieldContent(
    modifier: Modifier,
    focusRequester: FocusRequester,
    focusManager: FocusManager,
    value: String,
    placeholder: String,
    enabled: Boolean,
    onValueChanged: (String) -> Unit,
    onFocusChanged: (Boolean) -> Unit
) {
    FocusableTextField(
        modifier = modifier,
        focusRequester = focusRequester,
        focusManager = focusManager,
        value = value,
        placeholder = placeholder,
        enabled = enabled,
        onValueChanged = onValueChanged,
        onFocusChanged = onFocusChanged
    )
}

/*
 * Two composable search inputs that keep no text state of their own. The caller holds the current
 * string and receives every edit through onValueChanged, so typed text only appears once the
 * caller passes the new value back in. SearchField wraps a Material text field whose error styling
 * and supporting content both follow the enabled flag. SearchBar builds a rounded row with a
 * leading icon, a bare text field tied to a caller-supplied FocusRequester and focus callback, a
 * clear icon while text is present, and a Cancel button when enabled is true.
 */
package app.zalrelor.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.datetime.picker.IconTextContent
import app.theme.TextStyles

/**
 * Because enabled defaults to false, a caller that omits it gets isError = false and
 * IconTextContent receives visible = false.
 */
@Composable
fun SearchField(
    modifier: Modifier,
    value: String,
    placeholder: String,
    enabled: Boolean = false,
    onValueChanged: (String) -> Unit
) {
    // The container uses one color resource for the focused, unfocused and error states, and both
    // normal indicators share another, so switching isError on changes only the indicator line
    // color.
    TextField(
        modifier = modifier.fillMaxWidth(),
        keyboardOptions = KeyboardOptions.Default,
        colors = TextFieldDefaults.colors(
            focusedContainerColor = colorResource(2131035337),
            errorContainerColor = colorResource(2131035337),
            errorIndicatorColor = colorResource(2131035298),
            unfocusedContainerColor = colorResource(2131035337),
            focusedIndicatorColor = colorResource(2131034253),
            unfocusedIndicatorColor = colorResource(2131034253)
        ),
        value = value,
        onValueChange = { onValueChanged(it) },
        placeholder = { Text(text = placeholder) },
        supportingText = { IconTextContent(visible = enabled) },
        isError = enabled
    )
}

/**
 * Focus is owned by the caller: focusRequester lets it move focus into the input, onFocusChanged
 * reports each change, and focusManager is used only by the Cancel button.
 */
@Composable
fun SearchBar(
    modifier: Modifier,
    focusRequester: FocusRequester,
    focusManager: FocusManager,
    value: String,
    placeholder: String,
    enabled: Boolean,
    onValueChanged: (String) -> Unit,
    onFocusChanged: (FocusState) -> Unit
) {
    Row(
        modifier = modifier.padding(top = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // As the only weighted child of the outer Row, this pill takes all the width the Cancel
        // button leaves, or the whole row when that button is hidden.
        Row(
            modifier = Modifier
                .weight(3f)
                .fillMaxWidth()
                .background(colorResource(2131035337), RoundedCornerShape(12.dp)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(2131165882),
                contentDescription = null,
                tint = colorResource(2131034248),
                modifier = Modifier
                    .padding(start = 16.dp, top = 10.dp, end = 5.dp, bottom = 10.dp)
                    .size(18.dp)
            )
            // The weight here lets the text take the space between the leading icon and the clear
            // icon, which appears or vanishes as value changes.
            BasicTextField(
                keyboardOptions = KeyboardOptions.Default,
                textStyle = TextStyles.typography.labelLarge,
                modifier = Modifier
                    .weight(3f)
                    .padding(start = 10.dp)
                    .focusRequester(focusRequester)
                    .onFocusChanged { onFocusChanged(it) },
                value = value,
                onValueChange = { onValueChanged(it) },
                decorationBox = { innerTextField ->
                    // Placeholder is shown only while the input is empty
                    Box {
                        if (value.isEmpty()) {
                            Text(text = placeholder)
                        }
                        // The input is drawn after the placeholder in the same Box, so the two
                        // overlap and the cursor sits over the placeholder text.
                        innerTextField()
                    }
                }
            )

            // Clear button
            if (value.isNotEmpty()) {
                // Clicking sends an empty string through onValueChanged; once the caller passes ""
                // back, this icon disappears and the placeholder returns.
                Icon(
                    painter = painterResource(2131165749),
                    contentDescription = null,
                    tint = colorResource(2131034248),
                    modifier = Modifier
                        .padding(end = 10.dp)
                        .clickable { onValueChanged("") }
                )
            }
        }
        // Here enabled only controls whether Cancel is shown, and unlike in SearchField it sets no
        // error state.
        if (enabled) {
            // Drops focus from the search input
            TextButton(onClick = { focusManager.clearFocus() }) {
                Text(text = "Cancel")
            }
        }
    }
}

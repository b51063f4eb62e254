/*
 * Keeps the typed query and the search bar's focus as local Compose state, and reads the
 * predictions from the view model's flow. Typing changes the local text and forwards each change,
 * focus changes toggle the title bar, and picking a row clears the focus before its place id goes
 * out. The screen never filters or stores predictions itself; it shows whatever list the view
 * model last published.
 */
package app.zalrelor.ui2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.norsavex.viewmodel.NorsavexViewModel
import com.belrimex.brireza.R

/**
 * The address search of the tag order: a search bar whose text goes to [onAddressQueryUpdate]
 * (Places autocomplete), the predictions the view model holds, each of which hands its place id
 * to [onSearchAddressSelected] (the place look-up that fills the delivery address), and a button
 * to type the address by hand ([onSearchAddressUpdate]). The title bar with its back button
 * ([onClearSelectedAddress]) hides while the search bar has the focus.
 */
@Composable
fun SearchAddressScreen(
    viewModel: NorsavexViewModel,
    onClearSelectedAddress: () -> Unit,
    onSearchAddressSelected: (String) -> Unit,
    onAddressQueryUpdate: (String) -> Unit,
    onSearchAddressUpdate: () -> Unit
) {
    // remember keeps the query only while this composable stays in composition. The view model
    // sees it only through onAddressQueryUpdate.
    var query by remember { mutableStateOf("") }
    // Follows the search bar's focus and drives both the title bar's visibility and the bar's
    // enabled flag.
    var active by remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // collectAsState without an initial value needs a StateFlow, so the list starts with whatever
    // the view model holds. Each new list recomposes the LazyColumn.
    val predictions by viewModel.predictions.collectAsState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.brand_primary))
    ) {
        // Animates the title bar out when the search bar gains focus and back in when it loses it,
        // which gives the bar and list more room while typing.
        AnimatedVisibility(visible = !active) {
            TopBar(title = stringResource(R.string.search_address), onBackClick = onClearSelectedAddress)
        }
        // Every keystroke updates the local text first, so the field shows it at once, then
        // forwards the same text unthrottled.
        SearchBar(
            modifier = Modifier.padding(horizontal = 16.dp),
            focusRequester = focusRequester,
            focusManager = focusManager,
            value = query,
            placeholder = stringResource(R.string.search_address),
            enabled = active,
            onValueChanged = {
                query = it
                onAddressQueryUpdate(it)
            },
            onFocusChanged = { active = it.isFocused }
        )
        // Manual entry stays visible whatever the focus or the number of predictions.
        TextButton(
            modifier = Modifier.padding(horizontal = 16.dp),
            onClick = onSearchAddressUpdate
        ) {
            Text(text = stringResource(R.string.add_address))
        }
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            // Keying rows by place id keeps each row's identity as the list changes, and these
            // keys must be unique within one list. getFullText(null) gives the prediction's text
            // with no styling of the matched parts.
            items(predictions, key = { it.placeId }) { prediction ->
                Text(
                    text = prediction.getFullText(null).toString(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // Clearing focus first sets active back to false, so the title bar
                            // returns before the place look-up starts.
                            focusManager.clearFocus()
                            onSearchAddressSelected(prediction.placeId)
                        }
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                )
            }
        }
    }
}

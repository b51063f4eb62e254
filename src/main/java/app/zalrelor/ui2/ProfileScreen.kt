/*
 * Builds the profile form screen: a scaffold with a back-navigating top bar, a bottom button wired
 * to the postcode lookup callback, and a lazy column of six text fields plus a submit button.
 * First and last name come from UserPrefs, while the four address fields come from the view model.
 * On submit, the trimmed values and the view model's current county are dispatched as one
 * UpdateDeliveryDetails action. formValid is then read to choose between moving on and showing an
 * error row.
 */
package app.zalrelor.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.parking.UserPrefs
import app.norsavex.viewmodel.NorsavexViewModel
import com.belrimex.brireza.R
import app.plans.UpdateDeliveryDetails
import com.belrimex.brireza.models.DeliveryDetails

/**
 * Fields are seeded once, from preferences and the view model. Edits stay in this composable's
 * state until submit hands them to the view model, then calls onSubmitProfileDetails.
 */
@Composable
fun ProfileContent(
    viewModel: NorsavexViewModel,
    onSubmitProfileDetails: () -> Unit,
    onCancelProfileDetails: () -> Unit,
    onPostcodeLookUp: () -> Unit
) {
    // Controls an extra list item at the end of the column; it stays false until a submit fails
    // and is cleared again by a successful submit.
    var showValidationError by remember { mutableStateOf(false) }

    val submitEnabled = viewModel.formValid.collectAsState()

    // A null preferences object or a missing key both fall back to an empty string; since remember
    // has no key, later preference changes do not reach this field while it stays composed.
    val firstNameValue = remember {
        mutableStateOf(UserPrefs.getPreferences()?.getString("userFirstName", null) ?: "")
    }

    val lastNameValue = remember {
        mutableStateOf(UserPrefs.getPreferences()?.getString("userLastName", null) ?: "")
    }

    // These are snapshots taken at first composition; later changes to the view model's values
    // (for example after a postcode lookup) do not refill the fields while this composable stays
    // composed.
    val addressLine1Value = remember { mutableStateOf(viewModel.addressLine1.value) }
    val postcodeValue = remember { mutableStateOf(viewModel.postcode.value) }
    val addressLine2Value = remember { mutableStateOf(viewModel.addressLine2.value) }
    val cityValue = remember { mutableStateOf(viewModel.city.value) }

    val listState = rememberLazyListState()

    Scaffold(
        topBar = {
            TopBar(
                title = stringResource(id = R.string.user_profile_details_header),
                onBackClick = onCancelProfileDetails
            )
        },
        bottomBar = {
            ActionButton(
                text = stringResource(id = R.string.user_profile_details_postcode_field),
                onClick = onPostcodeLookUp
            )
        }
    ) { padding ->
        LazyColumn(
            modifier = Modifier.padding(padding),
            state = listState
        ) {
            // The two name fields carry no label, unlike the four address fields below.
            item {
                OutlinedTextField(
                    value = firstNameValue.value,
                    onValueChange = { firstNameValue.value = it }
                )
            }
            item {
                OutlinedTextField(
                    value = lastNameValue.value,
                    onValueChange = { lastNameValue.value = it }
                )
            }
            item {
                OutlinedTextField(
                    value = addressLine1Value.value,
                    onValueChange = { addressLine1Value.value = it },
                    label = { Text(text = stringResource(id = R.string.user_profile_details_address_field)) }
                )
            }
            item {
                OutlinedTextField(
                    value = addressLine2Value.value,
                    onValueChange = { addressLine2Value.value = it },
                    label = { Text(text = stringResource(id = R.string.user_profile_details_address_field)) }
                )
            }
            item {
                OutlinedTextField(
                    value = cityValue.value,
                    onValueChange = { cityValue.value = it },
                    label = { Text(text = stringResource(id = R.string.user_profile_details_city_field)) }
                )
            }
            item {
                OutlinedTextField(
                    value = postcodeValue.value,
                    onValueChange = { postcodeValue.value = it },
                    label = { Text(text = stringResource(id = R.string.user_profile_details_postcode_field)) }
                )
            }
            item {
                ActionButton(
                    text = stringResource(id = R.string.user_profile_details_submit),
                    onClick = {
                        // The fields typed here go to the view model, which checks them (formValid).
                        viewModel.dispatch(UpdateDeliveryDetails(DeliveryDetails(firstNameValue.value.trim(), lastNameValue.value.trim(),
                            addressLine1Value.value.trim(), addressLine2Value.value.trim(), cityValue.value.trim(), postcodeValue.value.trim(), viewModel.county.value)))
                        if (viewModel.formValid.value) {
                            // This branch depends on dispatch having updated formValid before it
                            // returns, because the value is read immediately afterwards in the
                            // same click handler.
                            showValidationError = false
                            onSubmitProfileDetails()
                        } else {
                            // Setting this recomposes the list and appends the error message item
                            // below the submit button.
                            showValidationError = true
                        }
                    }
                )
            }
            // The item is added or removed conditionally, so the list's item count changes between
            // five-plus-button and with the error row.
            if (showValidationError) {
                item {
                    Text(text = stringResource(id = R.string.user_profile_details_submit_error))
                }
            }
        }
    }
}

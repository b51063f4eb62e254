/*
 * Two composable adapters. One forwards the text field arguments by name to ParkingTextField. The
 * other shows the subscription screen with the AddVehicleViewModel as its zalreLorViewModel,
 * together with the enabled flag and the back, plan-selection and get-started callbacks.
 */
package app.datetime.picker

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.norsavex.viewmodel.AddVehicleViewModel
import app.plans.ZalreLorScreens
import app.zalrelor.ui2.ParkingTextField
import com.belrimex.brireza.models.SubscriptionPlans

@Composable
internal fun ParkingTextFieldContent(
    modifier: Modifier,
    value: String,
    placeholder: String,
    enabled: Boolean,
    onValueChanged: (String) -> Unit
)
{
    ParkingTextField(
        modifier = modifier,
        value = value,
        placeholder = placeholder,
        enabled = enabled,
        onValueChanged = onValueChanged
    )
}

@Composable
internal fun ParkingSubscriptionContent(
    viewModel: AddVehicleViewModel,
    enabled: Boolean,
    onBackPress: () -> Unit,
    onPlanSelected: (SubscriptionPlans) -> Unit,
    onGetStartedClicked: () -> Unit
)
{
    // enabled and all three callbacks pass through unchanged. Only the view model argument is
    // renamed at this call.
    ZalreLorScreens.SubscriptionScreen(
        zalreLorViewModel = viewModel,
        enabled = enabled,
        onBackPress = onBackPress,
        onPlanSelected = onPlanSelected,
        onGetStartedClicked = onGetStartedClicked
    )
}

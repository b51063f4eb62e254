/*
 * Validates the delivery form on click. If it passes, it dispatches the trimmed details to the
 * view model and then runs the next step.
 */
package norsavex.delivery

import app.plans.UpdateDeliveryDetails
import app.norsavex.viewmodel.NorsavexViewModel
import androidx.compose.runtime.MutableState
import com.belrimex.brireza.models.CountyData
import com.belrimex.brireza.models.DeliveryDetails

class DeliveryDetailsSubmitAction(private val viewModel: NorsavexViewModel, private val actions: DeliveryDetailsActions, private val firstName: MutableState<String>, private val addressLine1: MutableState<String>, private val city: MutableState<String>, private val county: MutableState<CountyData?>, private val postcode: MutableState<String>, private val showError: MutableState<Boolean>, private val lastName: MutableState<String>, private val addressLine2: MutableState<String>) : () -> Unit {
    /**
     * addressLine2 is never checked. The check uses isEmpty on the raw text, so a field of only
     * spaces passes and is sent as an empty string after trim. Example: if firstName is "Ann" but
     * lastName is empty, showError becomes true and nothing is dispatched.
     */
    override fun invoke() {

        // a missing county is accepted, a county without a name is not
        showError.value = firstName.value.isEmpty() || lastName.value.isEmpty() ||
                    addressLine1.value.isEmpty() || city.value.isEmpty() ||
                    county.value?.name?.isEmpty() == true || postcode.value.isEmpty()

        if (!showError.value) {
            viewModel.dispatch(UpdateDeliveryDetails(DeliveryDetails(
                    firstName = firstName.value.trim(),
                    lastName = lastName.value.trim(),
                    addressLine1 = addressLine1.value.trim(),
                    addressLine2 = addressLine2.value.trim(),
                    city = city.value.trim(),
                    postcode = postcode.value.trim(),
                    county = county.value
                )))
            // Runs the branch actions was built for, only for a valid form and only after the
            // dispatch.
            actions()
        }
    }
}

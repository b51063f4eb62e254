/*
 * Turns a fixed caseId into a no-argument callback that sends exactly one action to
 * AddVehicleViewModel on each invocation.
 */
package app.checkout

import app.plans.LoadAccountAction
import app.plans.RefreshTagsAction
import app.plans.SaveVehicleAction
import app.plans.SetDeliveryRequiredAction
import app.plans.SetTermsAcceptedAction
import app.norsavex.viewmodel.AddVehicleViewModel

class ViewModelActionCallback(
    private val viewModel: AddVehicleViewModel,
    private val caseId: Int
) : () -> Unit {
    override fun invoke() {
        // Cases 0 and 5 both send SetTermsAcceptedAction(false), and 1 and 6 both send true, so
        // either member of a pair behaves the same.
        when (caseId) {
            0 -> {
                viewModel.dispatch(SetTermsAcceptedAction(false))
            }
            1 -> {
                viewModel.dispatch(SetTermsAcceptedAction(true))
            }
            2 -> {
                viewModel.dispatch(SetDeliveryRequiredAction(true))
            }
            3 -> {
                viewModel.dispatch(LoadAccountAction)
            }
            4 -> {
                viewModel.dispatch(RefreshTagsAction)
            }
            5 -> {
                viewModel.dispatch(SetTermsAcceptedAction(false))
            }
            6 -> {
                viewModel.dispatch(SetTermsAcceptedAction(true))
            }
            else -> {
                // Any caseId outside 0 to 6, such as 7 or -1, saves the vehicle.
                viewModel.dispatch(SaveVehicleAction(true))
            }
        }
    }
}

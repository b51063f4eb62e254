/*
 * Used as a coroutine completion handler: it picks one view-model action by caseId and dispatches
 * it, never reading the throwable, so success, failure and cancellation behave alike.
 */
package app.checkout

import app.plans.SetDeliveryRequiredAction
import app.plans.SetOptedOutAction
import app.plans.SetTermsAcceptedAction
import app.norsavex.viewmodel.AddVehicleViewModel

class ViewModelCompletionCallback(
    private val viewModel: AddVehicleViewModel,
    private val caseId: Int
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        // Only case 5 passes true; 1, 2 and 6 match, as do 0 and 3, and 4 matches every unlisted
        // caseId.
        when (caseId) {
            0 -> viewModel.dispatch(SetDeliveryRequiredAction(false))
            1 -> viewModel.dispatch(SetTermsAcceptedAction(false))
            2 -> viewModel.dispatch(SetTermsAcceptedAction(false))
            3 -> viewModel.dispatch(SetDeliveryRequiredAction(false))
            4 -> viewModel.dispatch(SetOptedOutAction(false))
            5 -> viewModel.dispatch(SetOptedOutAction(true))
            6 -> viewModel.dispatch(SetTermsAcceptedAction(false))
            else -> viewModel.dispatch(SetOptedOutAction(false))
        }
    }
}

/*
 * Serves as a job completion handler: it ignores the throwable, dispatches
 * SetDeliveryRequiredAction(false) and then calls onAddVehicle, so the flag is cleared before the
 * caller continues.
 */
package app.checkout

import app.plans.SetDeliveryRequiredAction
import app.norsavex.viewmodel.AddVehicleViewModel

class AddVehicleResultCallback(
    private val viewModel: AddVehicleViewModel,
    private val onAddVehicle: () -> Unit,
    private val caseId: Int
): (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        // Both branches run the same steps, so caseId does not change the outcome.
        when (caseId) {
            0 -> {
                viewModel.dispatch(
                    SetDeliveryRequiredAction(
                        false
                    )
                )
                onAddVehicle()
            }
            else -> {
                viewModel.dispatch(SetDeliveryRequiredAction(false))
                onAddVehicle()
            }
        }
    }
}

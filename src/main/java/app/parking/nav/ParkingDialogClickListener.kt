/*
 * Handles clicks on the parking ticket dialog's buttons, with actionId choosing the action. Action
 * 0 starts a payment and action 1 retries a payment, each launched on the main dispatcher in the
 * listener's view lifecycle scope. Any other id submits the current ticket directly. Every branch
 * dismisses the dialog after starting its work.
 */
package app.parking.nav

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.parking3.StartPaymentLambda
import app.parking3.StartPaymentRetryLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ParkingDialogClickListener(
    private val fragment: ParkingTicketDialog,
    private val actionId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                val listener = fragment.listener
                val ticketRequest = fragment.ticketRequest
                val distance = fragment.distance
                // The listener's scope is used rather than the dialog's, so the payment can keep
                // running after the dismiss below. The values are read before launching.
                listener.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    StartPaymentLambda(listener, ticketRequest, distance).invoke()
                }
                fragment.dismiss()
            }
            1 -> {
                val listener = fragment.listener
                val ticketRequest = fragment.ticketRequest
                val distance = fragment.distance
                listener.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    StartPaymentRetryLambda(listener, ticketRequest, distance).invoke()
                }
                fragment.dismiss()
            }
            else -> {
                fragment.listener.submitCurrentTicket()
                fragment.dismiss()
            }
        }
    }
}

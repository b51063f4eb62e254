package parking

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.belrimex.brireza.R
import com.belrimex.brireza.models.TicketRequest
import app.parking3.ParkingDurationFragment
import ticket.formatAmount

/**
 * Asks the user to confirm a card payment of [amount] for [ticketRequest] before the card page
 * opens. Confirming starts the payment on [fragment]; cancelling leaves the pay button on, so the
 * user can start again.
 */
class ConfirmPaymentDialog(
    private val amount: Double,
    private val ticketRequest: TicketRequest,
    private val fragment: ParkingDurationFragment
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.pay_amount, formatAmount(amount)))
            .setPositiveButton(R.string.pay_now) { _, _ -> fragment.onPaymentConfirmed(amount, ticketRequest) }
            .setNegativeButton(R.string.cancel) { _, _ -> fragment.setPayEnabled(true) }
            .create()

    /** Dismissed without an answer (back or outside): like cancelling. */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        fragment.setPayEnabled(true)
    }
}

package parking

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.belrimex.brireza.R
import com.belrimex.brireza.models.TicketRequest
import app.parking3.ParkingDurationFragment
import com.google.gson.Gson
import ticket.formatAmount

/**
 * Asks the user to confirm a card payment of [amount] for [ticketRequest] before the card page
 * opens. Confirming starts the payment on [fragment]; cancelling leaves the pay button on, so the
 * user can start again. The amount and ticket are kept in the arguments and [fragment] is the
 * parent (the dialog is shown on its child fragment manager), so a recreated dialog has them too.
 */
class ConfirmPaymentDialog() : DialogFragment() {

    constructor(amount: Double, ticketRequest: TicketRequest, fragment: ParkingDurationFragment) : this() {
        arguments = bundleOf("amount" to amount, "ticket_request" to Gson().toJson(ticketRequest))
    }

    private val amount: Double
        get() = requireArguments().getDouble("amount")

    private val ticketRequest: TicketRequest
        get() = Gson().fromJson(requireArguments().getString("ticket_request"), TicketRequest::class.java)

    private val fragment: ParkingDurationFragment
        get() = requireParentFragment() as ParkingDurationFragment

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

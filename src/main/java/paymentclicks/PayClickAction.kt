package paymentclicks

import android.view.View
import ticket.TicketPaymentFragment

/**
 * Click listener of the payment screen; [kind] selects the action. Kind 7 is the pay button: it
 * pays for the quote whose [reference] was bound when the button was enabled.
 */
class PayClickAction(
    @JvmField val kind: Int,
    @JvmField val fragment: TicketPaymentFragment,
    @JvmField val reference: String
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            7 -> fragment.onPayClicked(reference)
            else -> throw IllegalArgumentException("Unknown pay click kind $kind")
        }
    }
}

/*
 * Gives TicketPaymentFragment its screen's views as fields, looked up once by bind; the fragment
 * clears the binding in onDestroyView.
 */
package ticket

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.belrimex.brireza.R
import com.belrimex.brireza.ui.view.BrireZaTicketMetadata
import com.google.android.material.button.MaterialButton

/** Views of layout fragment_ticket_payment. */
class TicketPaymentBinding(
    val root: View,
    val payButton: MaterialButton,
    val ticketMetadata: BrireZaTicketMetadata,
    val amountText: TextView,
    val descriptionText: TextView,
    val termsCheck: CheckBox
) {
    companion object {
        /**
         * Looks up each view by id in the inflated view; an id absent from the layout gives null,
         * which fails the non-null constructor parameter.
         */
        fun bind(view: View): TicketPaymentBinding = TicketPaymentBinding(
            view,
            view.findViewById(R.id.btn_pay),
            view.findViewById(R.id.ticket_metadata),
            view.findViewById(R.id.amount_text),
            view.findViewById(R.id.description_text),
            view.findViewById(R.id.terms_check)
        )
    }
}

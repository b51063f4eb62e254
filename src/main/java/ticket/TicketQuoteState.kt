package ticket

import com.belrimex.brireza.ui.view.BrireZaTicketMetadata
import java.util.Locale

/** The price as the screens show it, e.g. 2.5 gives "€2.50". */
fun formatAmount(amount: Double): String = String.format(Locale.getDefault(), "€%.2f", amount)

fun BrireZaTicketMetadata.setLabel(text: String) {
    label = text
}

fun BrireZaTicketMetadata.setValue(text: String) {
    value = text
}

/** What the duration screen shows of the ticket being bought (StateHandlerFunction 19). */
sealed class TicketQuoteState

/**
 * A price came back for the ticket: [amount] is the formatted price, [reference] the purchase
 * attempt it belongs to, [description] the ticket's times. [termsRequired]: the user must accept
 * the terms before paying (a card entered once, for once-off parkers).
 */
class TicketQuoteReady(
    val amount: String,
    val reference: String,
    val description: String,
    val termsRequired: Boolean
) : TicketQuoteState() {
    override fun toString(): String =
        "TicketQuoteReady(amount=$amount, reference=$reference, description=$description, termsRequired=$termsRequired)"
}

/** No price is available for the chosen ticket: nothing can be paid. */
object TicketQuoteCleared : TicketQuoteState() {
    override fun toString(): String = "TicketQuoteCleared"
}

/** The vehicle row of the ticket: [label] above, [value] below. */
data class TicketMetadataLoaded(val label: String, val value: String) : TicketQuoteState()

/*
 * Wraps a list of TicketHistory entries as a HistoryBase case, and toString prints History.
 */
package app.parking2

import com.belrimex.brireza.models.TicketHistory

data class HistoryItems(val items: List<TicketHistory>) : HistoryBase() {
    override fun toString(): String = "History(items=$items)"
}

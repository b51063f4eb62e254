package app.history

import android.view.View
import app.homeactions.ActionHandler
import com.belrimex.brireza.models.TicketHistory

/**
 * The download button of a history row: hands the row to the screen's receipt handler
 * (ActionHandler 3), which draws it into a PDF named after the ticket and its start, e.g.
 * "Receipt-1234-5 Mar 2024-14.30".
 */
class ReceiptDownloadClickListener(
    private val onDownloadListener: ActionHandler,
    private val holder: TicketHistoryViewHolder,
    private val startTime: String?,
    private val ticket: TicketHistory,
    private val startDate: String?
) : View.OnClickListener {

    override fun onClick(view: View) {
        val fileName = "Receipt-" + (ticket.ticketId ?: 0) + "-" + (startDate ?: "") + "-" +
            (startTime ?: "").replace(':', '.')
        onDownloadListener(holder.binding.root, fileName)
    }
}

/*
 * Decides which active-ticket state the view model shows. The active ticket and the first stored
 * QPark ticket are both loaded on the IO dispatcher. An open QPark ticket goes to messageState
 * unless forceShow is set. Otherwise an open ticket with no type name goes to errorState, with
 * showTicketsState taken from HasActiveUntypedTicketLambda. In every other case showTicketsState
 * is false.
 */
package app.parking.nav

import com.belrimex.brireza.models.toModel
import app.di.FindActiveTicketAction
import app.di.HasActiveUntypedTicketLambda
import app.di.LoadParkTicketsAction
import com.belrimex.brireza.models.QParkTicketEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.AppLogger

class LoadActiveTicket(
    private val viewModel: TravelViewModel,
    private val forceShow: Boolean
) {

    suspend operator fun invoke() {
        try {
            val ticket = withContext(Dispatchers.IO) {
                FindActiveTicketAction(viewModel.ticketStore)()
            }
            // Only the first stored entry is used; an empty store yields null and skips the QPark
            // branch.
            val qParkTicket = withContext(Dispatchers.IO) {
                (LoadParkTicketsAction(viewModel.qParkTicketStore)() as List<QParkTicketEntity>)
                    .firstOrNull()?.toModel()
            }

            // Show open qPark tickets if any
            if (qParkTicket != null && !forceShow) {
                viewModel.messageState.value = qParkTicket
                return
            }

            // Show an open ticket without a type, if any
            if (ticket != null && ticket.ticketTypeName.isNullOrEmpty()) {
                viewModel.errorState.value = ticket
                viewModel.showTicketsState.value =
                    withContext(Dispatchers.IO) {
                        HasActiveUntypedTicketLambda(viewModel.ticketStore)()
                    }
                return
            }
            viewModel.showTicketsState.value = false

        } catch (ex: Exception) {
            // The exception itself is not logged, and any state already set before the failure
            // stays as it is.
            AppLogger.logger.error("Error fetching active tickets")
        }
    }
}

/*
 * Fills viewModel.tagStateLive with ticket items, but only when UserPrefs.isQParkOsp() is true. It
 * runs the ticket fetch use case on Dispatchers.IO. Fresh tickets replace the list, a feature or
 * API error falls back to tickets read from qParkTicketStore, and CompletedResult leaves the
 * current value untouched.
 */
package app.parking.nav

import app.parking2.TicketListResultBase
import kotlinx.coroutines.Dispatchers
import app.di.LoadParkTicketsAction
import app.parking.UserPrefs
import app.parking2.ApiFailureResult
import app.parking2.CompletedResult
import app.parking2.FeatureError5
import app.parking2.PassesLambda
import app.parking2.TicketResult2
import com.belrimex.brireza.models.QParkTicket
import com.belrimex.brireza.models.QParkTicketEntity
import com.belrimex.brireza.models.toQParkTicketItem
import kotlinx.coroutines.withContext

class TicketListLoader(private val viewModel: TravelViewModel) {
    suspend operator fun invoke() {
        if (!UserPrefs.isQParkOsp()) return

        val tagState = viewModel.tagStateLive
        // The fetch runs on Dispatchers.IO and the when resumes in the caller's context, so every
        // setValue call happens back on the calling dispatcher.
        when (val cache = withContext(Dispatchers.IO, PassesLambda(viewModel.fetchQParkTicketUseCase))) {
            is TicketListResultBase -> tagState.setValue(
                cache.tickets.map(QParkTicket::toQParkTicketItem)
            )

            is CompletedResult -> {}
            is FeatureError5, is ApiFailureResult -> {
                // fall back to the stored tickets
                tagState.setValue(
                    withContext(Dispatchers.IO) { LoadParkTicketsAction(viewModel.qParkTicketStore)() as List<QParkTicketEntity> }
                        .map(QParkTicketEntity::toQParkTicketItem)
                )
            }
        }
    }
}

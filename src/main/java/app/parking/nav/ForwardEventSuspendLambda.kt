/*
 * Publishes the receiving compose event, wrapped in a SearchZoneList, as the view model's
 * ospEvents value.
 */
package app.parking.nav

import app.compose.lambdas.ComposeEvent

suspend fun ComposeEvent.forwardEvent(viewModel: TravelViewModel) {
    viewModel.ospEvents.value = SearchZoneList(
        composeEvent = this
    )
}

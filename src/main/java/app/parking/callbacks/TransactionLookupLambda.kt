/*
 * Cancels the fragment's ticket by transaction id through the parking API.
 */
package app.parking.callbacks

internal suspend fun PassDetailsFragment.transactionLookup() =
    deviceAuthParkingApi.cancelTicket(ticket.transactionId, "MobileApp")

package app.parking.callbacks

/**
 * Requests a cancellation lookup for this ticket's transaction, passing "MobileApp" as the source.
 */
private suspend fun PassDetailsFragment.transactionLookup() =
    deviceAuthParkingApi.cancellationLookup(ticket.transactionId, "MobileApp")

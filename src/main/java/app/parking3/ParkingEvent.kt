package app.parking3

/**
 * Base of the states of a ticket purchase that PurchaseViewModel posts on uiState for the
 * duration screen: a ticket to pay through SCA (PayTicketViaSca, PayOopTicketViaSca), the ticket
 * bought (TicketCreated) or a failure (Error, ShowErrorAndTryAgain, ApiError).
 */
abstract class ParkingEvent

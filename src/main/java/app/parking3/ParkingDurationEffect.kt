package app.parking3

/**
 * Base of what PurchaseViewModel posts on effects for the duration screen to show: the quoted
 * ticket (UpdateTicket) and the current vehicle (UpdateCarText).
 */
abstract class ParkingDurationEffect

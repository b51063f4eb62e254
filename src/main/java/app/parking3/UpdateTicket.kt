/*
 * Effect carrying a ticket quote: cost, start, end and all-day flag.
 */
package app.parking3

data class UpdateTicket(
    val parkingCost: Double,
    val startTime: String,
    val endTime: String,
    val isAllDayParking: Boolean
) : ParkingDurationEffect()

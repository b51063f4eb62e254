/*
 * Effect carrying a vehicle's plate and optional label for the metadata row.
 */
package app.parking3

data class UpdateCarText(
    val registration: String,
    val label: String
) : ParkingDurationEffect()

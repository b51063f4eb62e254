/*
 * Parking event asking to pay via SCA for a ticket described by cost, zone name, ticket type name
 * and parking option, compared and hashed by all four values.
 */
package app.parking3

class PayOopTicketViaSca(
    val parkingCost: Double,
    val zoneName: String?,
    val ticketTypeName: String?,
    val parkingOption: String
) : ParkingEvent() {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PayOopTicketViaSca) return false

        // Costs compare with compareTo, so NaN equals NaN and 0.0 differs from -0.0, matching the
        // Double hash below.
        if (parkingCost.compareTo(other.parkingCost) != 0) return false
        if (zoneName != other.zoneName) return false
        if (ticketTypeName != other.ticketTypeName) return false
        if (parkingOption != other.parkingOption) return false

        return true
    }

    override fun hashCode(): Int {
        var result = parkingCost.hashCode()
        result = 31 * result + (zoneName?.hashCode() ?: 0)
        result = 31 * result + (ticketTypeName?.hashCode() ?: 0)
        result = 31 * result + parkingOption.hashCode()
        return result
    }

    override fun toString(): String {
        return "PayOopTicketViaSca(parkingCost=$parkingCost, zoneName=$zoneName, ticketTypeName=$ticketTypeName, parkingOption=$parkingOption)"
    }
}

package app.parking.callbacks

import com.belrimex.brireza.models.ConciseZone
import com.belrimex.brireza.models.ParkingAuthority
import com.belrimex.brireza.models.ParkingPass
import com.belrimex.brireza.models.Ticket

/**
 * The list orders of the parking screens, one per kind:
 * 1 stored tickets, newest start first (ticket history and the active ticket look-ups);
 * 14 parking authorities by name, ignoring case (authority list);
 * 15 passes by start time, earliest first, passes without a start last (the first is the active one);
 * 16 zones found by a search, by name, ignoring case.
 * Times are ISO-8601 text, so their text order is their time order.
 */
class AuthorityComparator(private val kind: Int) : Comparator<Any?> {

    override fun compare(first: Any?, second: Any?): Int = when (kind) {
        1 -> compareValues((second as Ticket).ticketStartTime, (first as Ticket).ticketStartTime)
        14 -> (first as ParkingAuthority).name.compareTo((second as ParkingAuthority).name, ignoreCase = true)
        15 -> compareValues(
            (first as ParkingPass).parkingStart ?: MAX_TIME,
            (second as ParkingPass).parkingStart ?: MAX_TIME
        )
        16 -> (first as ConciseZone).name.compareTo((second as ConciseZone).name, ignoreCase = true)
        else -> throw IllegalStateException("No list order $kind")
    }

    private companion object {
        const val MAX_TIME = "\uFFFF"
    }
}

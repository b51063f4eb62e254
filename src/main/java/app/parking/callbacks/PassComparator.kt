package app.parking.callbacks

import com.belrimex.brireza.models.ParkingPass

/**
 * Order of the passes in the pass pager (kind 0): by start time, earliest first, passes without a
 * start time last. Start times are ISO-8601 text, so their text order is their time order.
 */
class PassComparator(private val kind: Int) : Comparator<ParkingPass> {

    override fun compare(first: ParkingPass, second: ParkingPass): Int = when (kind) {
        0 -> compareValues(first.parkingStart ?: MAX_TIME, second.parkingStart ?: MAX_TIME)
        else -> throw IllegalStateException("No pass order $kind")
    }

    private companion object {
        const val MAX_TIME = "\uFFFF"
    }
}

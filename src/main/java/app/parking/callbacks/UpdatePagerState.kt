/*
 * State holding the pager's pass list. A null list is allowed and hashes to 0, and two states are
 * equal when their lists are equal.
 */
package app.parking.callbacks

import com.belrimex.brireza.models.ParkingPass
import com.belrimex.brireza.models.state.State
import java.util.ArrayList

class UpdatePagerState(
    val passList: ArrayList<ParkingPass>?
) : State() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdatePagerState) return false

        if (passList != other.passList) return false

        return true
    }

    override fun hashCode(): Int {
        return passList?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "UpdatePager(passList=$passList)"
    }
}

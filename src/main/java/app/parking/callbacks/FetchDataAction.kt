/*
 * Action carrying an optional pass list for the view model to show. Equality, hashing and text use
 * only that list, so two actions with equal lists compare equal.
 */
package app.parking.callbacks

import com.belrimex.brireza.models.ParkingPass
import java.util.ArrayList

class FetchDataAction(val parkingPassList: ArrayList<ParkingPass>?) : PassDetailsAction() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FetchDataAction) return false

        if (parkingPassList != other.parkingPassList) return false

        return true
    }

    override fun hashCode(): Int {
        return parkingPassList?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "FetchData(parkingPassList=$parkingPassList)"
    }
}

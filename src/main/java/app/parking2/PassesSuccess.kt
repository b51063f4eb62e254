/*
 * Success result in the PassesResult family holding the retrieved parking passes list.
 */
package app.parking2

import com.belrimex.brireza.models.ParkingPass
import java.util.ArrayList

data class PassesSuccess(val items: ArrayList<ParkingPass>) : PassesResult() {
    override fun toString(): String = "Passes(items=$items)"
}

/*
 * AddTagError effect carrying the chosen zone and its already active pass.
 */
package app.parking.search

import com.belrimex.brireza.models.ConciseZone
import com.belrimex.brireza.models.ParkingPass

data class ShowParkingPassActive(
    val zone: ConciseZone,
    val parkingPass: ParkingPass,
) : AddTagError()

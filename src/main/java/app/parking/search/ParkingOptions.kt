/*
 * AddTagError effect carrying parking option state other than ParkNowAvailable.
 */
package app.parking.search

import com.belrimex.brireza.models.state.ParkingOptionState

data class ParkingOptions(val state: ParkingOptionState) : AddTagError()

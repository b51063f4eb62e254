package app.parking.search

import androidx.paging.PagingData
import com.belrimex.brireza.models.ConciseZone
import com.belrimex.brireza.models.state.ParkingOptionState
import com.belrimex.brireza.models.ParkingPass
import com.belrimex.brireza.models.ZoneItem

/*
 * The names under which the zone search handling (StateHandlerFunction kinds 21 and 22) reads the
 * fields of the zone search states and effects.
 */

/** The page data of a zone search, for the paging adapter. */
val SearchResults.pagingData: PagingData<ZoneItem> get() = results

/** The pass already active for the vehicle in the picked zone. */
val ShowParkingPassActive.activeParking: ParkingPass get() = parkingPass

/** The zone the user picked, kept to continue with once the active pass is acknowledged. */
val ShowParkingPassActive.pendingZone: ConciseZone get() = zone

/** The options of the picked zone, for the options screen. */
val ParkingOptions.option: ParkingOptionState get() = state

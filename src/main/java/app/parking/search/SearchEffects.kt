package app.parking.search

import androidx.paging.PagingData
import com.belrimex.brireza.models.ZoneItem
import com.belrimex.brireza.models.state.Effect
import com.belrimex.brireza.models.state.State

/**
 * Base of the one-off effects that SearchViewModel posts on effects() after a zone was chosen:
 * ShowParkingPassActive, ParkingOptions, ParkNowAvailable and ParkingOptionsError.
 */
abstract class AddTagError : Effect()

/**
 * The zone takes park-now tickets only, so the options screen is skipped and the duration is
 * chosen next.
 */
object ParkNowAvailable : AddTagError() {
    override fun toString(): String = "ParkNowAvailable"
}

/**
 * The parking options of the chosen zone could not be fetched.
 */
object ParkingOptionsError : AddTagError() {
    override fun toString(): String = "ParkingOptionsError"
}

/**
 * The paged zones that match the typed query.
 */
class SearchResults(val results: PagingData<ZoneItem>) : State()
